/*
 * Supplies ProgramRepository to the graph from three providers: user session, auth interceptor and
 * ProgramDao. get fetches all three on every call and passes them through newInstance to the
 * constructor in that order. create only stores the providers.
 */
package app.repository;

import app.auth.UserSession;
import app.network.AuthInterceptor;
import com.welbera.dataprovider.local.dao.ProgramDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramRepositoryFactory implements Factory<ProgramRepository> {
  private final Provider<UserSession> preferencesStoreProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<ProgramDao> programDaoProvider;

  public ProgramRepositoryFactory(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<ProgramDao> programDaoProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.programDaoProvider = programDaoProvider;
  }

  @Override
  public ProgramRepository get() {
    // Nothing is cached here, so two get calls make two repositories unless the graph scopes this
    // binding.
    return newInstance(preferencesStoreProvider.get(), authInterceptorProvider.get(), programDaoProvider.get());
  }

  public static ProgramRepositoryFactory create(Provider<UserSession> preferencesStoreProvider,
      Provider<AuthInterceptor> authInterceptorProvider, Provider<ProgramDao> programDaoProvider) {
    return new ProgramRepositoryFactory(preferencesStoreProvider, authInterceptorProvider, programDaoProvider);
  }

  /**
   * Lets code that already holds the three objects build the repository without providers.
   */
  public static ProgramRepository newInstance(UserSession preferencesStore, AuthInterceptor authInterceptor,
      ProgramDao programDao) {
    return new ProgramRepository(preferencesStore, authInterceptor, programDao);
  }
}
