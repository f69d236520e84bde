/*
 * Creates the HttpProxyCacheServer used for video caching by reading a Context from
 * contextProvider and passing it to AppModule.provideProxyCacheServer, rejecting null.
 */
package app.di;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoCacheProvider implements Factory<HttpProxyCacheServer> {
  private final Provider<Context> contextProvider;

  public VideoCacheProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpProxyCacheServer get() {
    // Nothing is cached here, so each get fetches a Context and calls the module again. A single
    // shared proxy server relies on scoping applied outside this factory.
    return provideProxyCacheServer(contextProvider.get());
  }

  public static VideoCacheProvider create(Provider<Context> contextProvider) {
    return new VideoCacheProvider(contextProvider);
  }

  public static HttpProxyCacheServer provideProxyCacheServer(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideProxyCacheServer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
