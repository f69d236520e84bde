/*
 * Builds CatchupNavigationFragment objects for injection. The constructor and create() only store
 * the two providers, and get() resolves them when a fragment is needed and routes the values
 * through newInstance(). Callers that already hold both values can use newInstance() directly.
 */
package com.welbera.androidiptv.main.navigation.categories.catchup;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves ViewModelFactory then a MenuAdapter and builds a new CatchupNavigationFragment.
 */
public final class CatchupNavigationFragmentFactory implements Factory<CatchupNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  /**
   * Supplies the MenuAdapter passed as the second constructor argument. If MenuAdapterFactory
   * backs it, each fragment receives a separately built adapter.
   */
  private final Provider<MenuAdapter> navigationStateProvider;

  public CatchupNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public CatchupNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  public static CatchupNavigationFragmentFactory create(
      Provider<ViewModelFactory> repositoryProvider, Provider<MenuAdapter> navigationStateProvider) {
    return new CatchupNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  /**
   * Parameter order matches the fragment constructor: ViewModelFactory first, then the
   * MenuAdapter.
   */
  public static CatchupNavigationFragment newInstance(ViewModelFactory repository,
      MenuAdapter navigationState) {
    return new CatchupNavigationFragment(repository, navigationState);
  }
}
