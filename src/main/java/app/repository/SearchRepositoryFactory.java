/*
 * Builds SearchRepository for Dagger from providers of the user session, the auth interceptor and
 * the search DAO. create() only stores the providers, and nothing is resolved until get(). Each
 * get() call invokes every provider once and passes the results to newInstance.
 */
package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.SearchDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<SearchDao> searchDaoProvider;

  public SearchRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<SearchDao> searchDaoProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.searchDaoProvider = searchDaoProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), searchDaoProvider.get());
  }

  public static SearchRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<SearchDao> searchDaoProvider) {
    return new SearchRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, searchDaoProvider);
  }

  public static SearchRepository newInstance(UserSession preferencesStore,
      AuthInterceptor authInterceptor, SearchDao searchDao) {
    // Each call constructs a new SearchRepository, and the dependencies reach it in the same order
    // as this method's parameters: session first, DAO last.
    return new SearchRepository(preferencesStore, authInterceptor, searchDao);
  }
}
