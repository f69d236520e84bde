/*
 * Builds MoviesViewModel objects from a MovieRepository and a RemoteRepository. get() resolves the
 * source provider, then the service provider, and passes both to newInstance(). create() and the
 * constructor only keep the providers, so no repository is requested until a view model is built.
 */
package com.welbera.androidiptv.main.movies;

import app.repository.MovieRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoviesPresenterFactory implements Factory<MoviesViewModel> {
  private final Provider<MovieRepository> sourceProvider;

  private final Provider<RemoteRepository> serviceProvider;

  public MoviesPresenterFactory(Provider<MovieRepository> sourceProvider,
      Provider<RemoteRepository> serviceProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MoviesViewModel get() {
    return newInstance(sourceProvider.get(), serviceProvider.get());
  }

  public static MoviesPresenterFactory create(Provider<MovieRepository> sourceProvider,
      Provider<RemoteRepository> serviceProvider) {
    return new MoviesPresenterFactory(sourceProvider, serviceProvider);
  }

  /**
   * Takes the repositories in constructor order, source before service.
   */
  public static MoviesViewModel newInstance(MovieRepository source, RemoteRepository service) {
    return new MoviesViewModel(source, service);
  }
}
