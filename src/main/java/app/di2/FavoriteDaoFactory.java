package app.di2;

import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.MovieDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory that supplies a MovieDao taken from the DPDatabase.
 */
public final class FavoriteDaoFactory implements Factory<MovieDao> {
  private final Provider<DPDatabase> databaseProvider;

  public FavoriteDaoFactory(Provider<DPDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static FavoriteDaoFactory create(Provider<DPDatabase> databaseProvider) {
    return new FavoriteDaoFactory(databaseProvider);
  }

  public static MovieDao provideFavoriteDao(DPDatabase database) {
    // The MovieDao is obtained through DatabaseModule.provideMovieDao; a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideMovieDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MovieDao get() {
    // The database provider is called on each request.
    return provideFavoriteDao(databaseProvider.get());
  }
}
