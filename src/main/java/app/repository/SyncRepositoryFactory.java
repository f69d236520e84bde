/*
 * Builds SyncRepository for Dagger from five providers: the API service, the database, the user
 * session, an XmltvParser and the auth interceptor. create() only stores the providers. get()
 * resolves every one of them on each call and passes them to newInstance, which constructs a new
 * repository each time.
 */
package app.repository;

import app.auth.UserSession;
import app.auth.XmltvParser;
import app.network.ApiService;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.DPDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DPDatabase> databaseProvider;

  private final Provider<UserSession> preferencesStoreProvider;

  /**
   * Supplies the XmltvParser that newInstance receives as epg, the fourth constructor argument.
   */
  private final Provider<XmltvParser> parserProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public SyncRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<DPDatabase> databaseProvider, Provider<UserSession> preferencesStoreProvider,
      Provider<XmltvParser> parserProvider, Provider<AuthInterceptor> authInterceptorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.parserProvider = parserProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public SyncRepository get() {
    // The argument order is api, db, settings, epg and authInterceptor. It must match the SyncRepository
    // constructor, because reordering parameters of distinct types would fail to compile but a
    // signature change would need this line updated.
    return newInstance(apiServiceProvider.get(), databaseProvider.get(), preferencesStoreProvider.get(), parserProvider.get(), authInterceptorProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DPDatabase> databaseProvider, Provider<UserSession> preferencesStoreProvider,
      Provider<XmltvParser> parserProvider, Provider<AuthInterceptor> authInterceptorProvider) {
    return new SyncRepositoryFactory(apiServiceProvider, databaseProvider, preferencesStoreProvider, parserProvider, authInterceptorProvider);
  }

  /**
   * The parameter names differ from the provider names: db for the database, settings for the
   * session and epg for the parser. Only the positions tie each provider to its argument, so the
   * order here and in get() must stay aligned with the SyncRepository constructor.
   */
  public static SyncRepository newInstance(ApiService apiService, DPDatabase db,
      UserSession settings, XmltvParser epg, AuthInterceptor authInterceptor) {
    return new SyncRepository(apiService, db, settings, epg, authInterceptor);
  }
}
