package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.SeriesDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory that supplies a SeriesDao taken from the DPDatabase.
 */
public final class SettingsDaoFactory implements Factory<SeriesDao> {
  private final Provider<DPDatabase> databaseProvider;

  public SettingsDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SettingsDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new SettingsDaoFactory(databaseProvider);
  }

  public static SeriesDao provideSettingsDao(DPDatabase database) {
    // The SeriesDao is obtained through DatabaseModule.provideSeriesDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideSeriesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SeriesDao get() {
    // The database provider is called on each request.
    return provideSettingsDao(databaseProvider.get());
  }
}
