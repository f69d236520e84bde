package app.repository;

import app.auth.AesCipher;
import app.auth.UserSession;
import app.network.ApiService;
import app.network.AuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AuthRepository. The argument order is settings, interceptor, cipher, appId
 * and api, and it differs from AppRepository's order.
 */
public final class MovieRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<AesCipher> remoteDataSourceProvider;

  /**
   * This is the String passed to AuthRepository as appId; reordering the providers would silently
   * swap same-typed values only if the types matched.
   */
  private final Provider<String> stringProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MovieRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<AesCipher> remoteDataSourceProvider,
      Provider<String> stringProvider, Provider<ApiService> apiServiceProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.stringProvider = stringProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Each get() builds a new AuthRepository from freshly resolved dependencies.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), remoteDataSourceProvider.get(), stringProvider.get(), apiServiceProvider.get());
  }

  public static MovieRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<AesCipher> remoteDataSourceProvider,
      Provider<String> stringProvider, Provider<ApiService> apiServiceProvider) {
    return new MovieRepositoryFactory(preferencesStoreProvider, appStoreProvider, remoteDataSourceProvider, stringProvider, apiServiceProvider);
  }

  public static AuthRepository newInstance(UserSession settings, AuthInterceptor appStore,
      AesCipher aes, String appId, ApiService api) {
    return new AuthRepository(settings, appStore, aes, appId, api);
  }
}
