/*
 * Supplies HomeRowsAdapter objects: getInstance() returns one shared factory built on first use
 * through the nested holder class, while get() and newInstance() build a new adapter on each call.
 */
package com.welbera.androidiptv.main.home.carousel;

import dagger.internal.Factory;

public final class HomeRowsAdapterFactory implements Factory<HomeRowsAdapter> {
  @Override
  public HomeRowsAdapter get() {
    return newInstance();
  }

  public static HomeRowsAdapterFactory getInstance() {
    return HomeRowsAdapterFactoryHolder.INSTANCE;
  }
  public static HomeRowsAdapter newInstance() {
    return new HomeRowsAdapter();
  }

  /**
   * The JVM runs this class's initializer once, on first access to INSTANCE.
   */
  private static final class HomeRowsAdapterFactoryHolder {
    private static final HomeRowsAdapterFactory INSTANCE = new HomeRowsAdapterFactory();
  }
}
