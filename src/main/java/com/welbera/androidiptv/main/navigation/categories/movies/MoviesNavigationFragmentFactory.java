/*
 * Builds MoviesNavigationFragment objects for injection. The constructor and create() keep the two
 * providers unresolved, and get() asks each one when a fragment is requested and sends the results
 * through newInstance(). Callers already holding both values can call newInstance() directly.
 */
package com.welbera.androidiptv.main.navigation.categories.movies;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves ViewModelFactory then a MenuAdapter and builds a new MoviesNavigationFragment.
 */
public final class MoviesNavigationFragmentFactory implements Factory<MoviesNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  /**
   * Supplies the MenuAdapter given to the fragment as its second argument. With MenuAdapterFactory
   * behind it, each fragment gets a newly built adapter.
   */
  private final Provider<MenuAdapter> navigationStateProvider;

  public MoviesNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public MoviesNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  public static MoviesNavigationFragmentFactory create(
      Provider<ViewModelFactory> repositoryProvider, Provider<MenuAdapter> navigationStateProvider) {
    return new MoviesNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  /**
   * Argument order mirrors the MoviesNavigationFragment constructor: ViewModelFactory first, then
   * MenuAdapter.
   */
  public static MoviesNavigationFragment newInstance(ViewModelFactory repository,
      MenuAdapter navigationState) {
    return new MoviesNavigationFragment(repository, navigationState);
  }
}
