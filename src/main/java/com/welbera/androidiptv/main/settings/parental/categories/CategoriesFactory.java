package com.welbera.androidiptv.main.settings.parental.categories;

import dagger.internal.Factory;

/**
 * Stateless factory for CategoryAdapter; create() shares one factory, get() always builds a fresh
 * adapter.
 */
public final class CategoriesFactory implements Factory<CategoryAdapter> {
  @Override
  public CategoryAdapter get() {
    return newInstance();
  }

  public static CategoriesFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CategoryAdapter newInstance() {
    return new CategoryAdapter();
  }

  /**
   * The holder defers construction until create() is first called.
   */
  private static final class SingletonHolder {
    private static final CategoriesFactory INSTANCE = new CategoriesFactory();
  }
}
