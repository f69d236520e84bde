/*
 * Builds LiveNavigationFragment objects for injection. The constructor and create() store the two
 * providers without touching them, and get() resolves both at call time and passes the values to
 * newInstance(). Callers that already have both values can call newInstance() directly.
 */
package com.welbera.androidiptv.main.navigation.categories.live;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves ViewModelFactory then a MenuAdapter and builds a new LiveNavigationFragment.
 */
public final class LiveNavigationFragmentFactory implements Factory<LiveNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  /**
   * Supplies the MenuAdapter passed second to the fragment. If MenuAdapterFactory is behind it, no
   * two fragments share an adapter.
   */
  private final Provider<MenuAdapter> navigationStateProvider;

  public LiveNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public LiveNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  public static LiveNavigationFragmentFactory create(
      Provider<ViewModelFactory> repositoryProvider, Provider<MenuAdapter> navigationStateProvider) {
    return new LiveNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  /**
   * Arguments follow the LiveNavigationFragment constructor order: ViewModelFactory, then
   * MenuAdapter.
   */
  public static LiveNavigationFragment newInstance(ViewModelFactory repository,
      MenuAdapter navigationState) {
    return new LiveNavigationFragment(repository, navigationState);
  }
}
