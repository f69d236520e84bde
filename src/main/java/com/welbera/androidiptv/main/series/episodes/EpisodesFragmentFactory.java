/*
 * Builds an EpisodesFragment from a ViewModelFactory and an EpisodesAdapter. The factory holds two
 * providers and asks each for a value on every get call. It then passes both values to the static
 * newInstance, which callers can also use directly with objects they already have.
 */
package com.welbera.androidiptv.main.series.episodes;

import app.di.ViewModelFactory;
import com.welbera.androidiptv.main.series.episodes.di.EpisodesAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpisodesFragmentFactory implements Factory<EpisodesFragment> {
  private final Provider<ViewModelFactory> contextProvider;

  private final Provider<EpisodesAdapter> helperProvider;

  public EpisodesFragmentFactory(Provider<ViewModelFactory> contextProvider,
      Provider<EpisodesAdapter> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public EpisodesFragment get() {
    // Java evaluates arguments left to right, so the view-model factory is fetched before the
    // adapter.
    return newInstance(contextProvider.get(), helperProvider.get());
  }

  public static EpisodesFragmentFactory create(Provider<ViewModelFactory> contextProvider,
      Provider<EpisodesAdapter> helperProvider) {
    return new EpisodesFragmentFactory(contextProvider, helperProvider);
  }

  public static EpisodesFragment newInstance(ViewModelFactory context, EpisodesAdapter helper) {
    return new EpisodesFragment(context, helper);
  }
}
