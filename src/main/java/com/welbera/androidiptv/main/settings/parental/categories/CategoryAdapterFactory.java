/*
 * Supplies CategoryAdapter objects to Dagger. create returns one shared factory, built when the
 * holder class is first touched, while get and newInstance each construct a new adapter.
 */
package com.welbera.androidiptv.main.settings.parental.categories;

import dagger.internal.Factory;

public final class CategoryAdapterFactory implements Factory<CategoryAdapter> {
  @Override
  public CategoryAdapter get() {
    return newInstance();
  }

  public static CategoryAdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CategoryAdapter newInstance() {
    return new CategoryAdapter();
  }

  private static final class SingletonHolder {
    private static final CategoryAdapterFactory INSTANCE = new CategoryAdapterFactory();
  }
}
