/*
 * Builds HomeFragment objects from a ViewModelFactory and a HomeRowsAdapter. The constructor and
 * create() only store both providers, get() resolves them, and newInstance() performs the
 * construction, which callers holding both values can also call directly.
 */
package com.welbera.androidiptv.main.home;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.home.carousel.HomeRowsAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves both providers in order, ViewModelFactory first, then a HomeRowsAdapter, and
 * builds a new HomeFragment.
 */
public final class HomeFragmentFactory implements Factory<HomeFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  /**
   * Asked once per get(). If it is backed by HomeRowsAdapterFactory, each fragment receives its
   * own newly built adapter.
   */
  private final Provider<HomeRowsAdapter> modelProvider;

  public HomeFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<HomeRowsAdapter> modelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeFragment get() {
    return newInstance(repositoryProvider.get(), modelProvider.get());
  }

  public static HomeFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<HomeRowsAdapter> modelProvider) {
    return new HomeFragmentFactory(repositoryProvider, modelProvider);
  }

  public static HomeFragment newInstance(ViewModelFactory repository, HomeRowsAdapter model) {
    return new HomeFragment(repository, model);
  }
}
