/*
 * Builds RemoteRepository for Dagger from providers of the user session, the auth interceptor and
 * the API service. create() only stores them. get() resolves all three on each call and passes
 * them to newInstance, which constructs a new repository every time.
 */
package app.repository;

import app.auth.UserSession;
import app.network.ApiService;
import app.network.AuthInterceptor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RemoteRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<ApiService> apiServiceProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), apiServiceProvider.get());
  }

  public static RemoteRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<ApiService> apiServiceProvider) {
    return new RemoteRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, apiServiceProvider);
  }

  /**
   * Can be called directly with ready-made dependencies, skipping the providers. The parameter
   * named api receives the ApiService, matching the third provider resolved in get().
   */
  public static RemoteRepository newInstance(UserSession preferencesStore, AuthInterceptor authInterceptor,
      ApiService api) {
    return new RemoteRepository(preferencesStore, authInterceptor, api);
  }
}
