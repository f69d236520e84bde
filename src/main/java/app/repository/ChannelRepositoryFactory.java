package app.repository;

import com.welbera.dataprovider.local.dao.CategoryDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a CategoryRepository from a CategoryDao.
 */
public final class ChannelRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<CategoryDao> localDataSourceProvider;

  public ChannelRepositoryFactory(Provider<CategoryDao> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CategoryRepository get() {
    // There is no caching here: each call creates a repository over whatever DAO the provider
    // returns.
    return newInstance(localDataSourceProvider.get());
  }

  public static ChannelRepositoryFactory create(Provider<CategoryDao> localDataSourceProvider) {
    return new ChannelRepositoryFactory(localDataSourceProvider);
  }

  public static CategoryRepository newInstance(CategoryDao localDataSource) {
    return new CategoryRepository(localDataSource);
  }
}
