package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.MovieDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for MovieRepository. It needs the session, the auth interceptor and a MovieDao,
 * and passes them in that order.
 */
public final class CatchupRepositoryFactory implements Factory<MovieRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<MovieDao> catchupLocalProvider;

  public CatchupRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<MovieDao> catchupLocalProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.catchupLocalProvider = catchupLocalProvider;
  }

  @Override
  public MovieRepository get() {
    // The providers are resolved on each call, so the repository always gets the current bindings.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), catchupLocalProvider.get());
  }

  public static CatchupRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<MovieDao> catchupLocalProvider) {
    return new CatchupRepositoryFactory(preferencesStoreProvider, appStoreProvider, catchupLocalProvider);
  }

  public static MovieRepository newInstance(UserSession preferencesStore, AuthInterceptor appStore,
      MovieDao localRepository) {
    return new MovieRepository(preferencesStore, appStore, localRepository);
  }
}
