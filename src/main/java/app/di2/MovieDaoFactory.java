/*
 * Supplies a MovieDao for injection: the constructor stores a DPDatabase provider, and get()
 * resolves a database from it and passes it through the static provideMovieDao, which wraps
 * DatabaseModule.provideMovieDao.
 */
package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.MovieDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MovieDaoFactory implements Factory<MovieDao> {
  private final Provider<DPDatabase> databaseProvider;

  public MovieDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MovieDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new MovieDaoFactory(databaseProvider);
  }

  public static MovieDao provideMovieDao(DPDatabase database) {
    // The MovieDao is obtained through DatabaseModule.provideMovieDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideMovieDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MovieDao get() {
    // The database provider is queried on every call; whether the same DPDatabase comes back
    // depends on how that provider was bound.
    return provideMovieDao(databaseProvider.get());
  }
}
