package com.welbera.androidiptv.splash;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Sets the fragment's server field; the field must stay non-private for this.
 */
public final class SplashFragmentInjector {
  public static void injectCacheServer(SplashFragment receiver,
      HttpProxyCacheServer cacheServer) {
    receiver.server = cacheServer;
  }
}
