package app.di2;

import app.auth.XmltvParser;
import com.welbera.dataprovider.local.dao.ProgramDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds an XmltvParser from a OkHttpClient, a base URL string and a ProgramDao.
 */
public final class RepositoryFactory2 implements Factory<XmltvParser> {
  private final Provider<OkHttpClient> useCaseProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<ProgramDao> daoProvider;

  public RepositoryFactory2(Provider<OkHttpClient> useCaseProvider, Provider<String> baseUrlProvider,
      Provider<ProgramDao> daoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.daoProvider = daoProvider;
  }

  public static RepositoryFactory2 create(Provider<OkHttpClient> useCaseProvider,
      Provider<String> baseUrlProvider, Provider<ProgramDao> daoProvider) {
    return new RepositoryFactory2(useCaseProvider, baseUrlProvider, daoProvider);
  }

  public static XmltvParser provideRepository(OkHttpClient retrofit, String baseUrl,
      ProgramDao dao) {
    // A null from createRepository fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(RepositoryFactory.INSTANCE.createRepository(retrofit, baseUrl, dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XmltvParser get() {
    // Each get() asks all three providers again, so no instance is reused unless they are scoped.
    return provideRepository(useCaseProvider.get(), baseUrlProvider.get(), daoProvider.get());
  }
}
