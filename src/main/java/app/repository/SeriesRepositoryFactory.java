/*
 * Supplies SeriesRepository to the graph in the same way the program factory works, but the third
 * input is a SeriesDao. get pulls the session, interceptor and DAO from their providers, and
 * newInstance passes them to the constructor.
 */
package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.SeriesDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeriesRepositoryFactory implements Factory<SeriesRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  public SeriesRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<SeriesDao> seriesDaoProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.seriesDaoProvider = seriesDaoProvider;
  }

  @Override
  public SeriesRepository get() {
    // Providers are read in the order session, interceptor, DAO on every call. Nothing is cached,
    // so each call builds a new repository.
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), seriesDaoProvider.get());
  }

  public static SeriesRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<SeriesDao> seriesDaoProvider) {
    return new SeriesRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, seriesDaoProvider);
  }

  /**
   * This is the same direct constructor call that get uses, and no argument is checked for null
   * here.
   */
  public static SeriesRepository newInstance(UserSession preferencesStore,
      AuthInterceptor authInterceptor, SeriesDao seriesDao) {
    return new SeriesRepository(preferencesStore, authInterceptor, seriesDao);
  }
}
