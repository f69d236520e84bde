/*
 * Builds AppRepository for Dagger by holding one Provider per constructor dependency and resolving
 * all five on each get() call. It then passes them through the static newInstance, which can also
 * be called directly with ready-made objects. create() only wraps the providers, and nothing is
 * resolved until get().
 */
package app.repository;

import app.auth.UserSession;
import app.network.ApiService;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.DPDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AppRepository. The constructor order is apiService, authInterceptor,
 * preferencesStore, appId and database, and it must match the constructor's parameter list.
 */
public final class AppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<UserSession> preferencesStoreProvider;

  /**
   * Supplies the String passed as appId. It is the only String dependency, so its position in
   * get() is what ties it to that parameter.
   */
  private final Provider<String> stringProvider;

  private final Provider<DPDatabase> databaseProvider;

  public AppRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<UserSession> preferencesStoreProvider,
      Provider<String> stringProvider, Provider<DPDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.stringProvider = stringProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppRepository get() {
    // Each call pulls a value from every provider in field order and constructs a new
    // AppRepository. Whether the dependencies themselves are shared depends on how each provider
    // is bound.
    return newInstance(apiServiceProvider.get(), authInterceptorProvider.get(), preferencesStoreProvider.get(), stringProvider.get(), databaseProvider.get());
  }

  public static AppRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UserSession> preferencesStoreProvider, Provider<String> stringProvider,
      Provider<DPDatabase> databaseProvider) {
    return new AppRepositoryFactory(apiServiceProvider, authInterceptorProvider, preferencesStoreProvider, stringProvider, databaseProvider);
  }

  public static AppRepository newInstance(ApiService apiService, AuthInterceptor authInterceptor,
      UserSession preferencesStore, String appId, DPDatabase database) {
    return new AppRepository(apiService, authInterceptor, preferencesStore, appId, database);
  }
}
