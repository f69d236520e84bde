package app.di2;

import app.network.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;

/**
 * Factory that produces a OkHttpClient from an AuthInterceptor and an CertificatePinner via NetworkModule.
 */
public final class RetrofitFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> apiProvider;

  private final Provider<CertificatePinner> clientProvider;

  public RetrofitFactory(Provider<AuthInterceptor> apiProvider,
      Provider<CertificatePinner> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(Provider<AuthInterceptor> apiProvider,
      Provider<CertificatePinner> clientProvider) {
    return new RetrofitFactory(apiProvider, clientProvider);
  }

  public static OkHttpClient provideRetrofit(AuthInterceptor api, CertificatePinner client) {
    // The Preconditions check turns a null result into an immediate NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.createClient(api, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are resolved on every call, in argument order.
    return provideRetrofit(apiProvider.get(), clientProvider.get());
  }
}
