package com.welbera.androidiptv.splash;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Sets the fragment's proxyServer field; the field must stay non-private for this.
 */
public final class SplashFragmentInjector {
  public static void injectCacheServer(SplashFragment receiver,
      HttpProxyCacheServer cacheServer) {
    receiver.proxyServer = cacheServer;
  }
}
