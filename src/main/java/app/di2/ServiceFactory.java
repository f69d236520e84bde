/*
 * Nothing is built at construction: the constructor and create() only keep the five providers, and
 * each get() call resolves all of them afresh and passes the values to provideService.
 * provideService is the static path that delegates to NetworkModule.createApi and turns a null
 * ApiService into a NullPointerException, so callers holding ready values can skip the providers
 * entirely.
 */
package app.di2;

import app.auth.CacheStore;
import app.network.ApiService;
import app.network.DecryptInterceptor;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;

/**
 * Factory for ApiService that combines an HttpUrl, an OkHttpClient, a DecryptInterceptor, a Gson and a CacheStore
 * through NetworkModule.createApi.
 */
public final class ServiceFactory implements Factory<ApiService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<DecryptInterceptor> decryptInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  /**
   * Provider order here must match the argument order that provideService and createApi expect;
   * each position has a distinct type, so a swap fails to compile.
   */
  public ServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<DecryptInterceptor> decryptInterceptorProvider,
      Provider<Gson> gsonProvider, Provider<CacheStore> cacheStoreProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.decryptInterceptorProvider = decryptInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  public static ServiceFactory create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<DecryptInterceptor> decryptInterceptorProvider,
      Provider<Gson> gsonProvider, Provider<CacheStore> cacheStoreProvider) {
    return new ServiceFactory(baseUrlProvider, clientProvider, decryptInterceptorProvider, gsonProvider, cacheStoreProvider);
  }

  public static ApiService provideService(HttpUrl baseUrl, OkHttpClient client,
      DecryptInterceptor decryptInterceptor, Gson gson, CacheStore cacheStore) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.createApi(baseUrl, client, decryptInterceptor, gson, cacheStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // Providers are resolved left to right, so the base URL is fetched first and the cache store
    // last; any provider that throws stops the build before createApi runs.
    return provideService(baseUrlProvider.get(), clientProvider.get(), decryptInterceptorProvider.get(), gsonProvider.get(), cacheStoreProvider.get());
  }
}
