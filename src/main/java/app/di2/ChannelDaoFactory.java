/*
 * Supplies a ChannelDao for dependency injection by asking the stored DPDatabase provider for a
 * database on every get() call and passing it through the static provideChannelDao, which callers
 * already holding a database can use without a factory instance.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.ChannelDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelDaoFactory implements Factory<ChannelDao> {
  private final Provider<DPDatabase> databaseProvider;

  public ChannelDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ChannelDao provideChannelDao(DPDatabase database) {
    // The ChannelDao is obtained through DatabaseModule.provideChannelDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideChannelDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChannelDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new ChannelDaoFactory(databaseProvider);
  }

  @Override
  public ChannelDao get() {
    // Nothing is cached, so each call repeats the database lookup and the module call.
    return provideChannelDao(databaseProvider.get());
  }
}
