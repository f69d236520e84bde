package com.welbera.androidiptv.main.apps.ui;

import dagger.internal.Factory;

/**
 * Factory with no dependencies; get() still returns a new AppsPresenter on every call.
 */
public final class AppsPresenterProvider implements Factory<AppsPresenter> {
  @Override
  public AppsPresenter get() {
    return newInstance();
  }

  /**
   * Always returns the same shared factory instance; the presenters it makes are not shared.
   */
  public static AppsPresenterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsPresenter newInstance() {
    return new AppsPresenter();
  }

  /**
   * Holder class so the singleton is created lazily on first use and thread-safely by class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final AppsPresenterProvider INSTANCE = new AppsPresenterProvider();
  }
}
