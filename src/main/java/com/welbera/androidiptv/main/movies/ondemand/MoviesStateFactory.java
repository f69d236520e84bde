package com.welbera.androidiptv.main.movies.ondemand;

import dagger.internal.Factory;

/**
 * Every get() returns a new MoviePosterAdapter; only the factory is a shared instance.
 */
public final class MoviesStateFactory implements Factory<MoviePosterAdapter> {
  @Override
  public MoviePosterAdapter get() {
    return newInstance();
  }

  public static MoviesStateFactory getInstance() {
    return MoviesStateFactoryHolder.INSTANCE;
  }

  public static MoviePosterAdapter newInstance() {
    return new MoviePosterAdapter();
  }

  /**
   * Lazy holder: the shared factory is built once, on first getInstance() call.
   */
  private static final class MoviesStateFactoryHolder {
    private static final MoviesStateFactory INSTANCE = new MoviesStateFactory();
  }
}
