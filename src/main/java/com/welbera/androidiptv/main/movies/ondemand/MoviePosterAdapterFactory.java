/*
 * Supplies MoviePosterAdapter objects: getInstance() returns a single factory that the nested
 * holder class creates on first access, and each get() or newInstance() call constructs a new
 * adapter with no arguments.
 */
package com.welbera.androidiptv.main.movies.ondemand;

import dagger.internal.Factory;

public final class MoviePosterAdapterFactory implements Factory<MoviePosterAdapter> {
  @Override
  public MoviePosterAdapter get() {
    return newInstance();
  }

  public static MoviePosterAdapterFactory getInstance() {
    return MoviePosterAdapterFactoryHolder.INSTANCE;
  }

  public static MoviePosterAdapter newInstance() {
    return new MoviePosterAdapter();
  }

  private static final class MoviePosterAdapterFactoryHolder {
    private static final MoviePosterAdapterFactory INSTANCE = new MoviePosterAdapterFactory();
  }
}
