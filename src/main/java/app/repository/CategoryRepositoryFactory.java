/*
 * Wires a CategoryDao into CategoryRepository for the graph. The DAO is the repository's only
 * input and is taken from its provider on every get.
 */
package app.repository;

import com.welbera.dataprovider.local.dao.CategoryDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<CategoryDao> localDataSourceProvider;

  public CategoryRepositoryFactory(Provider<CategoryDao> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CategoryRepository get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static CategoryRepositoryFactory create(Provider<CategoryDao> localDataSourceProvider) {
    return new CategoryRepositoryFactory(localDataSourceProvider);
  }

  /**
   * Builds the same repository get does, with the DAO passed in instead of fetched.
   */
  public static CategoryRepository newInstance(CategoryDao localDataSource) {
    return new CategoryRepository(localDataSource);
  }
}
