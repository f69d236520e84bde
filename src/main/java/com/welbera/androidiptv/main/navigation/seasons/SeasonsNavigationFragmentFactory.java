/*
 * Supplies SeasonsNavigationFragment objects through Dagger's Factory interface from a
 * ViewModelFactory provider and a MenuAdapter provider. create stores the providers, get()
 * resolves them, and newInstance builds the fragment.
 */
package com.welbera.androidiptv.main.navigation.seasons;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonsNavigationFragmentFactory implements Factory<SeasonsNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<MenuAdapter> routerProvider;

  public SeasonsNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SeasonsNavigationFragment get() {
    // The two provider values are passed in the order the fragment constructor declares them,
    // ViewModelFactory first and MenuAdapter second. A new fragment results from every call.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static SeasonsNavigationFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    return new SeasonsNavigationFragmentFactory(repositoryProvider, routerProvider);
  }

  public static SeasonsNavigationFragment newInstance(ViewModelFactory appComponent, MenuAdapter router) {
    return new SeasonsNavigationFragment(appComponent, router);
  }
}
