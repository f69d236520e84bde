/*
 * Supplies DateNavigationFragment objects through Dagger's Factory interface from a
 * ViewModelFactory provider and a MenuAdapter provider. create only stores the providers, so
 * nothing is built until get() is called.
 */
package com.welbera.androidiptv.main.navigation.date;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateNavigationFragmentFactory implements Factory<DateNavigationFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<MenuAdapter> routerProvider;

  public DateNavigationFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DateNavigationFragment get() {
    // Each call queries both providers again and builds a new fragment. The ViewModelFactory goes
    // first and the MenuAdapter second, matching the order the constructor expects.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static DateNavigationFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> routerProvider) {
    return new DateNavigationFragmentFactory(repositoryProvider, routerProvider);
  }

  public static DateNavigationFragment newInstance(ViewModelFactory appComponent, MenuAdapter router) {
    return new DateNavigationFragment(appComponent, router);
  }
}
