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
 * Factory for ApiService that combines a HttpUrl, a OkHttpClient, a DecryptInterceptor, a Gson and a CacheStore
 * through NetworkModule.createApi.
 */
public final class ServiceFactory implements Factory<ApiService> {
  private final Provider<HttpUrl> retrofitProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<DecryptInterceptor> settingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CacheStore> daoProvider;

  public ServiceFactory(Provider<HttpUrl> retrofitProvider,
      Provider<OkHttpClient> clientProvider, Provider<DecryptInterceptor> settingsProvider,
      Provider<Gson> gsonProvider, Provider<CacheStore> daoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
    this.daoProvider = daoProvider;
  }

  public static ServiceFactory create(Provider<HttpUrl> retrofitProvider,
      Provider<OkHttpClient> clientProvider, Provider<DecryptInterceptor> settingsProvider,
      Provider<Gson> gsonProvider, Provider<CacheStore> daoProvider) {
    return new ServiceFactory(retrofitProvider, clientProvider, settingsProvider, gsonProvider, daoProvider);
  }

  public static ApiService provideService(HttpUrl retrofit, OkHttpClient client,
      DecryptInterceptor settings, Gson gson, CacheStore dao) {
    // Arguments are passed positionally; createApi must take them in this order.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.createApi(retrofit, client, settings, gson, dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // All five providers are queried on every get(), so nothing is held between calls.
    return provideService(retrofitProvider.get(), clientProvider.get(), settingsProvider.get(), gsonProvider.get(), daoProvider.get());
  }
}
