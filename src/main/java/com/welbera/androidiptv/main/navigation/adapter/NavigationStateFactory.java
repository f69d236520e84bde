package com.welbera.androidiptv.main.navigation.adapter;

import dagger.internal.Factory;

/**
 * Every get() returns a new MenuAdapter, so each navigation fragment gets its own adapter.
 */
public final class NavigationStateFactory implements Factory<MenuAdapter> {
  @Override
  public MenuAdapter get() {
    return newInstance();
  }

  public static NavigationStateFactory getInstance() {
    return NavigationStateFactoryHolder.INSTANCE;
  }

  public static MenuAdapter newInstance() {
    return new MenuAdapter();
  }

  /**
   * Lazy holder: the shared factory is created once, on first getInstance() call.
   */
  private static final class NavigationStateFactoryHolder {
    private static final NavigationStateFactory INSTANCE = new NavigationStateFactory();
  }
}
