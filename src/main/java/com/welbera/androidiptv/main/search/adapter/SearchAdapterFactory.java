/*
 * Supplies SearchAdapter objects for Dagger, with no dependencies. getInstance returns one shared
 * factory that is created the first time it is asked for, yet each get() still builds a new
 * adapter.
 */
package com.welbera.androidiptv.main.search.adapter;

import dagger.internal.Factory;

public final class SearchAdapterFactory implements Factory<SearchAdapter> {
  @Override
  public SearchAdapter get() {
    return newInstance();
  }

  public static SearchAdapterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchAdapter newInstance() {
    return new SearchAdapter();
  }

  private static final class InstanceHolder {
    private static final SearchAdapterFactory INSTANCE = new SearchAdapterFactory();
  }
}
