package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.SeriesDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SeriesRepository, which reads through a SeriesDao along with the session and
 * the interceptor.
 */
public final class ProfileRepositoryFactory implements Factory<SeriesRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<SeriesDao> profileLocalProvider;

  public ProfileRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<SeriesDao> profileLocalProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.profileLocalProvider = profileLocalProvider;
  }

  @Override
  public SeriesRepository get() {
    // Each get() creates a new repository from the current provider values.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), profileLocalProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<SeriesDao> profileLocalProvider) {
    return new ProfileRepositoryFactory(preferencesStoreProvider, appStoreProvider, profileLocalProvider);
  }

  public static SeriesRepository newInstance(UserSession preferencesStore,
      AuthInterceptor appStore, SeriesDao localRepository) {
    return new SeriesRepository(preferencesStore, appStore, localRepository);
  }
}
