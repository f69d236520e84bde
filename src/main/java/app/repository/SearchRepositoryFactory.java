package app.repository;

import app.auth.UserSession;
import app.network.ApiService;
import app.network.AuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RemoteRepository. Unlike the DAO-backed repositories, it wraps the ApiService
 * directly.
 */
public final class SearchRepositoryFactory implements Factory<RemoteRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SearchRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<ApiService> apiServiceProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // The dependencies are resolved on every get(); a new RemoteRepository is returned each time.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), apiServiceProvider.get());
  }

  public static SearchRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<ApiService> apiServiceProvider) {
    return new SearchRepositoryFactory(preferencesStoreProvider, appStoreProvider, apiServiceProvider);
  }

  public static RemoteRepository newInstance(UserSession preferencesStore, AuthInterceptor appStore,
      ApiService remoteRepository) {
    return new RemoteRepository(preferencesStore, appStore, remoteRepository);
  }
}
