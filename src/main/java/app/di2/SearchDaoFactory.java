/*
 * Supplies a SearchDao for injection: get() takes a DPDatabase from the stored provider and routes
 * it through the static provideSearchDao, which delegates to DatabaseModule.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.SearchDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchDaoFactory implements Factory<SearchDao> {
  private final Provider<DPDatabase> databaseProvider;

  public SearchDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Creation only stores the provider unresolved, so no database is obtained until get() is
   * called.
   */
  public static SearchDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new SearchDaoFactory(databaseProvider);
  }

  public static SearchDao provideSearchDao(DPDatabase database) {
    // The SearchDao is obtained through DatabaseModule.provideSearchDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideSearchDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchDao get() {
    // Each call resolves the database afresh instead of reusing an earlier one.
    return provideSearchDao(databaseProvider.get());
  }
}
