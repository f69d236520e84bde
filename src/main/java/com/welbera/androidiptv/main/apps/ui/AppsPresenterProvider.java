package com.welbera.androidiptv.main.apps.ui;

import com.welbera.androidiptv.main.apps.adapter.AppsAdapter;

import dagger.internal.Factory;

/**
 * Factory with no dependencies; get() still returns a new AppsAdapter on every call.
 */
public final class AppsPresenterProvider implements Factory<AppsAdapter> {
  @Override
  public AppsAdapter get() {
    return newInstance();
  }

  /**
   * Always returns the same shared factory instance; the presenters it makes are not shared.
   */
  public static AppsPresenterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsAdapter newInstance() {
    return new AppsAdapter();
  }

  /**
   * Holder class so the singleton is created lazily on first use and thread-safely by class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final AppsPresenterProvider INSTANCE = new AppsPresenterProvider();
  }
}
