package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.SearchDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchRepository, which reads through a SearchDao alongside the session and
 * the interceptor.
 */
public final class NotificationRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> appStoreProvider;

  private final Provider<SearchDao> notificationLocalProvider;

  public NotificationRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider, Provider<SearchDao> notificationLocalProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.appStoreProvider = appStoreProvider;
    this.notificationLocalProvider = notificationLocalProvider;
  }

  @Override
  public SearchRepository get() {
    // A fresh SearchRepository is created per call; the argument order is session, interceptor,
    // DAO.
    return newInstance(preferencesStoreProvider.get(), appStoreProvider.get(), notificationLocalProvider.get());
  }

  public static NotificationRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> appStoreProvider,
      Provider<SearchDao> notificationLocalProvider) {
    return new NotificationRepositoryFactory(preferencesStoreProvider, appStoreProvider, notificationLocalProvider);
  }

  public static SearchRepository newInstance(UserSession preferencesStore,
      AuthInterceptor appStore, SearchDao localRepository) {
    return new SearchRepository(preferencesStore, appStore, localRepository);
  }
}
