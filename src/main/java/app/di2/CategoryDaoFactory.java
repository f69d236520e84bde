/*
 * Supplies a CategoryDao for dependency injection: get() pulls a DPDatabase from the stored
 * provider and hands it to the static provideCategoryDao, which delegates to DatabaseModule and
 * rejects a null result.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.CategoryDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<DPDatabase> databaseProvider;

  public CategoryDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CategoryDao provideCategoryDao(DPDatabase database) {
    // A null from DatabaseModule raises a NullPointerException carrying this message instead of
    // being injected.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CategoryDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new CategoryDaoFactory(databaseProvider);
  }

  @Override
  public CategoryDao get() {
    return provideCategoryDao(databaseProvider.get());
  }
}
