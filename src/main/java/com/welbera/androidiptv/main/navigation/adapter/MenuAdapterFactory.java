/*
 * Supplies MenuAdapter objects: getInstance() returns one factory created lazily by its holder
 * class, and get() or newInstance() builds a new MenuAdapter on each call.
 */
package com.welbera.androidiptv.main.navigation.adapter;

import dagger.internal.Factory;

public final class MenuAdapterFactory implements Factory<MenuAdapter> {
  @Override
  public MenuAdapter get() {
    return newInstance();
  }

  public static MenuAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuAdapter newInstance() {
    return new MenuAdapter();
  }

  private static final class InstanceHolder {
    private static final MenuAdapterFactory INSTANCE = new MenuAdapterFactory();
  }
}
