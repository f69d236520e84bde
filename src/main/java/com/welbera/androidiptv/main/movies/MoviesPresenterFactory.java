package com.welbera.androidiptv.main.movies;

import app.repository.MovieRepository;
import app.repository.RemoteRepository;

import g.a.d_2;

/**
 * Despite the name this factory yields a MoviesViewModel; both repositories are resolved anew on
 * every get().
 */
public final class MoviesPresenterFactory implements d_2<MoviesViewModel> {
  private final i.a.a_2<MovieRepository> sourceProvider;

  private final i.a.a_2<RemoteRepository> serviceProvider;

  public MoviesPresenterFactory(i.a.a_2<MovieRepository> sourceProvider,
      i.a.a_2<RemoteRepository> serviceProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MoviesViewModel get() {
    return newInstance(sourceProvider.get(), serviceProvider.get());
  }

  public static MoviesPresenterFactory create(i.a.a_2<MovieRepository> sourceProvider,
      i.a.a_2<RemoteRepository> serviceProvider) {
    return new MoviesPresenterFactory(sourceProvider, serviceProvider);
  }

  /**
   * Parameter order MovieRepository then RemoteRepository mirrors the MoviesViewModel constructor.
   */
  public static MoviesViewModel newInstance(MovieRepository source, RemoteRepository service) {
    return new MoviesViewModel(source, service);
  }
}
