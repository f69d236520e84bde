package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.ProgramDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ProgramRepository, backed by a ProgramDao together with the session and the
 * interceptor.
 */
public final class SeasonRepositoryFactory implements Factory<ProgramRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<ProgramDao> seasonLocalProvider;

  public SeasonRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<ProgramDao> seasonLocalProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.seasonLocalProvider = seasonLocalProvider;
  }

  @Override
  public ProgramRepository get() {
    // Each call builds a new repository. The argument order must stay session, interceptor, DAO.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), seasonLocalProvider.get());
  }

  public static SeasonRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<ProgramDao> seasonLocalProvider) {
    return new SeasonRepositoryFactory(preferencesStoreProvider, appStoreProvider, seasonLocalProvider);
  }

  public static ProgramRepository newInstance(UserSession preferencesStore, AuthInterceptor appStore,
      ProgramDao localRepository) {
    return new ProgramRepository(preferencesStore, appStore, localRepository);
  }
}
