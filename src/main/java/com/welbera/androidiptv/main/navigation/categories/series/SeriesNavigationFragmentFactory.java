/*
 * Supplies SeriesNavigationFragment objects through Dagger's Factory interface. create wraps a
 * ViewModelFactory provider and a MenuAdapter provider, and each get() takes one value from each
 * and hands them to newInstance, which calls the fragment constructor.
 */
package com.welbera.androidiptv.main.navigation.categories.series;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesNavigationFragmentFactory implements Factory<SeriesNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<MenuAdapter> routerProvider;

  public SeriesNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider, Provider<MenuAdapter> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SeriesNavigationFragment get() {
    // A new fragment is built on every call. Whether two fragments share the same arguments
    // depends on the bindings behind the two providers.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static SeriesNavigationFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    return new SeriesNavigationFragmentFactory(repositoryProvider, routerProvider);
  }

  public static SeriesNavigationFragment newInstance(ViewModelFactory appComponent, MenuAdapter router) {
    return new SeriesNavigationFragment(appComponent, router);
  }
}
