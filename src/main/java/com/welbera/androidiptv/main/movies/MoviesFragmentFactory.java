/*
 * Builds MoviesFragment objects that receive a ViewModelFactory and a MoviePosterAdapter. The
 * constructor and create() only store the two providers, and nothing is resolved until get(),
 * which asks each provider once and forwards both values to newInstance().
 */
package com.welbera.androidiptv.main.movies;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.movies.ondemand.MoviePosterAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves ViewModelFactory and then a MoviePosterAdapter and builds a new MoviesFragment.
 */
public final class MoviesFragmentFactory implements Factory<MoviesFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  /**
   * If MoviePosterAdapterFactory is behind this provider, every fragment gets its own adapter,
   * because that factory's get() constructs a new one each time.
   */
  private final Provider<MoviePosterAdapter> modelProvider;

  public MoviesFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MoviePosterAdapter> modelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MoviesFragment get() {
    return newInstance(repositoryProvider.get(), modelProvider.get());
  }

  public static MoviesFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<MoviePosterAdapter> modelProvider) {
    return new MoviesFragmentFactory(repositoryProvider, modelProvider);
  }

  public static MoviesFragment newInstance(ViewModelFactory repository,
      MoviePosterAdapter model) {
    return new MoviesFragment(repository, model);
  }
}
