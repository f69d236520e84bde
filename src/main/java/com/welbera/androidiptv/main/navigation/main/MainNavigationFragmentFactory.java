/*
 * Supplies MainNavigationFragment objects through Dagger's Factory interface. The static create
 * wraps a ViewModelFactory provider and a MenuAdapter provider, and newInstance lets callers build
 * a fragment directly from values they already have.
 */
package com.welbera.androidiptv.main.navigation.main;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainNavigationFragmentFactory implements Factory<MainNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<MenuAdapter> routerProvider;

  public MainNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MainNavigationFragment get() {
    // Each call resolves both providers and constructs a new fragment. This factory caches
    // nothing, so repeated calls never return the same fragment.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static MainNavigationFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    return new MainNavigationFragmentFactory(repositoryProvider, routerProvider);
  }

  public static MainNavigationFragment newInstance(ViewModelFactory appComponent, MenuAdapter router) {
    return new MainNavigationFragment(appComponent, router);
  }
}
