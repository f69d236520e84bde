/*
 * Produces a ProgramDao for injection by resolving a DPDatabase from the stored provider in get()
 * and passing it to provideProgramDao, a static entry point that also serves callers already
 * holding a database.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.ProgramDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgramDaoFactory implements Factory<ProgramDao> {
  private final Provider<DPDatabase> databaseProvider;

  public ProgramDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProgramDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new ProgramDaoFactory(databaseProvider);
  }

  public static ProgramDao provideProgramDao(DPDatabase database) {
    // The ProgramDao is obtained through DatabaseModule.provideProgramDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideProgramDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProgramDao get() {
    // Nothing is cached here, so each get() repeats the database lookup and the DatabaseModule
    // call.
    return provideProgramDao(databaseProvider.get());
  }
}
