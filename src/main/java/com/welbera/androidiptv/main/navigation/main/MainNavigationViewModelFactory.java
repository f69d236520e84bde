/*
 * Supplies MainNavigationViewModel objects for Dagger, with no dependencies. The holder class
 * creates one shared factory the first time getInstance is called, while each get() still builds a
 * new view model.
 */
package com.welbera.androidiptv.main.navigation.main;

import dagger.internal.Factory;

public final class MainNavigationViewModelFactory implements Factory<MainNavigationViewModel> {
  @Override
  public MainNavigationViewModel get() {
    return newInstance();
  }

  public static MainNavigationViewModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MainNavigationViewModel newInstance() {
    return new MainNavigationViewModel();
  }

  private static final class InstanceHolder {
    private static final MainNavigationViewModelFactory INSTANCE = new MainNavigationViewModelFactory();
  }
}
