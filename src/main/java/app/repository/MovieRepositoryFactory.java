/*
 * Builds MovieRepository for Dagger from three providers: the user session, the auth interceptor
 * and the movie DAO. create() only stores the providers. get() resolves them in that order and
 * hands them to newInstance, which constructs a new repository on each call.
 */
package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.MovieDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MovieRepositoryFactory implements Factory<MovieRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<MovieDao> movieDaoProvider;

  public MovieRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<MovieDao> movieDaoProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.movieDaoProvider = movieDaoProvider;
  }

  @Override
  public MovieRepository get() {
    // The argument order preferencesStore, authInterceptor, movieDao must follow newInstance's
    // parameter list. The three types differ, so a mismatch fails to compile rather than sending a
    // value to the wrong parameter.
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), movieDaoProvider.get());
  }

  public static MovieRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<MovieDao> movieDaoProvider) {
    return new MovieRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, movieDaoProvider);
  }

  public static MovieRepository newInstance(UserSession preferencesStore, AuthInterceptor authInterceptor,
      MovieDao movieDao) {
    return new MovieRepository(preferencesStore, authInterceptor, movieDao);
  }
}
