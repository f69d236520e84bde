/*
 * Supplies a SeriesDao for dependency injection, resolving a DPDatabase from the stored provider
 * only when get() runs and feeding it to the static provideSeriesDao, which callers with a
 * database at hand can call directly.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.SeriesDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SeriesDaoFactory implements Factory<SeriesDao> {
  private final Provider<DPDatabase> databaseProvider;

  public SeriesDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SeriesDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new SeriesDaoFactory(databaseProvider);
  }

  public static SeriesDao provideSeriesDao(DPDatabase database) {
    // The SeriesDao is obtained through DatabaseModule.provideSeriesDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideSeriesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SeriesDao get() {
    // No instance is kept between calls; each get() repeats the provider lookup and the module
    // call.
    return provideSeriesDao(databaseProvider.get());
  }
}
