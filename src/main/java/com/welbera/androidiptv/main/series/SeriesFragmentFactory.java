/*
 * Supplies SeriesFragment objects through Dagger's Factory interface from a ViewModelFactory
 * provider and a SeriesAdapter provider, the latter held in queryProvider.
 */
package com.welbera.androidiptv.main.series;

import com.welbera.androidiptv.main.series.di.SeriesAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesFragmentFactory implements Factory<SeriesFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<SeriesAdapter> queryProvider;

  public SeriesFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<SeriesAdapter> queryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public SeriesFragment get() {
    // Both providers are resolved on every call, so each get() returns a new fragment. The
    // ViewModelFactory argument must come first to match the SeriesFragment constructor.
    return newInstance(repositoryProvider.get(), queryProvider.get());
  }

  public static SeriesFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<SeriesAdapter> queryProvider) {
    return new SeriesFragmentFactory(repositoryProvider, queryProvider);
  }

  public static SeriesFragment newInstance(ViewModelFactory appComponent, SeriesAdapter query) {
    return new SeriesFragment(appComponent, query);
  }
}
