/*
 * Supplies ChannelsPresenter objects with no inputs; get() and newInstance() build a new one on
 * each call.
 */
package com.welbera.androidiptv.main.catchup.ui;

import dagger.internal.Factory;

public final class ChannelsPresenterProvider implements Factory<ChannelsPresenter> {
  @Override
  public ChannelsPresenter get() {
    return newInstance();
  }

  public static ChannelsPresenterProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelsPresenter newInstance() {
    return new ChannelsPresenter();
  }

  /**
   * The JVM initializes this nested holder on first access, so the shared factory is created once
   * and lazily.
   */
  private static final class InstanceHolder {
    private static final ChannelsPresenterProvider INSTANCE = new ChannelsPresenterProvider();
  }
}
