/*
 * Builds an OkHttpClient for the graph. get pulls an AuthInterceptor and a CertificatePinner from
 * their providers and passes both to NetworkModule.createClient, whose result must not be null.
 */
package app.di2;

import app.network.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.CertificatePinner;

/**
 * Factory that produces an OkHttpClient from an AuthInterceptor and a CertificatePinner via NetworkModule.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> interceptorProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public OkHttpClientFactory(Provider<AuthInterceptor> interceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.interceptorProvider = interceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  public static OkHttpClientFactory create(Provider<AuthInterceptor> interceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new OkHttpClientFactory(interceptorProvider, certificatePinnerProvider);
  }

  /**
   * A null client from createClient stops injection here with a NullPointerException carrying the
   * message below, so consumers never receive null.
   */
  public static OkHttpClient provideOkHttpClient(AuthInterceptor interceptor, CertificatePinner certificatePinner) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.createClient(interceptor, certificatePinner), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Each get asks both providers again, interceptor first. Whether the same interceptor or
    // pinner comes back depends on how those providers are scoped.
    return provideOkHttpClient(interceptorProvider.get(), certificatePinnerProvider.get());
  }
}
