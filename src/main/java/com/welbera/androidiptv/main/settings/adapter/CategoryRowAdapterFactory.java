/*
 * Supplies CategoryRowAdapter objects to Dagger. create always returns the same holder-initialized
 * factory, and get or newInstance each build a brand-new adapter with no constructor arguments.
 */
package com.welbera.androidiptv.main.settings.adapter;

import dagger.internal.Factory;

public final class CategoryRowAdapterFactory implements Factory<CategoryRowAdapter> {
  @Override
  public CategoryRowAdapter get() {
    return newInstance();
  }

  public static CategoryRowAdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CategoryRowAdapter newInstance() {
    return new CategoryRowAdapter();
  }

  private static final class SingletonHolder {
    private static final CategoryRowAdapterFactory INSTANCE = new CategoryRowAdapterFactory();
  }
}
