package com.welbera.androidiptv.main.movies;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.movies.ondemand.MoviePosterAdapter;

import g.a.d_2;

/**
 * Each get() resolves AppComponent2 and then a MoviePosterAdapter and builds a new MoviesFragment.
 */
public final class MoviesFragmentFactory implements d_2<MoviesFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  private final i.a.a_2<MoviePosterAdapter> modelProvider;

  public MoviesFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<MoviePosterAdapter> modelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MoviesFragment get() {
    return newInstance(repositoryProvider.get(), modelProvider.get());
  }

  public static MoviesFragmentFactory create(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<MoviePosterAdapter> modelProvider) {
    return new MoviesFragmentFactory(repositoryProvider, modelProvider);
  }

  /**
   * Direct construction path with already resolved arguments; order must match the MoviesFragment
   * constructor.
   */
  public static MoviesFragment newInstance(AppComponent2 repository,
      MoviePosterAdapter model) {
    return new MoviesFragment(repository, model);
  }
}
