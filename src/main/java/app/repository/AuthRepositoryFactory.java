/*
 * Creates an AuthRepository for the graph from five providers: the user session, the auth
 * interceptor, the AES cipher, a String and the API service. get reads every provider on each call
 * and hands the values to newInstance. newInstance calls the constructor directly, with the
 * arguments in the same order.
 */
package app.repository;

import app.auth.AesCipher;
import app.auth.UserSession;
import app.network.ApiService;
import app.network.AuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<AesCipher> aesCipherProvider;

  /**
   * This unqualified String becomes the appId argument, so whatever String the graph binds is the
   * app id the repository receives.
   */
  private final Provider<String> stringProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AuthRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<AesCipher> aesCipherProvider,
      Provider<String> stringProvider, Provider<ApiService> apiServiceProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.aesCipherProvider = aesCipherProvider;
    this.stringProvider = stringProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Providers are read in constructor order: session, interceptor, cipher, app id, API. If a
    // provider throws, construction stops before the later ones are asked.
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), aesCipherProvider.get(), stringProvider.get(), apiServiceProvider.get());
  }

  public static AuthRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<AesCipher> aesCipherProvider,
      Provider<String> stringProvider, Provider<ApiService> apiServiceProvider) {
    return new AuthRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, aesCipherProvider, stringProvider, apiServiceProvider);
  }

  public static AuthRepository newInstance(UserSession settings, AuthInterceptor authInterceptor,
      AesCipher aes, String appId, ApiService api) {
    return new AuthRepository(settings, authInterceptor, aes, appId, api);
  }
}
