/*
 * Supplies SeriesAdapter objects to Dagger: create returns one shared factory, while get and
 * newInstance each build a fresh adapter that takes no arguments.
 */
package com.welbera.androidiptv.main.series.di;

import dagger.internal.Factory;

public final class SeriesAdapterFactory implements Factory<SeriesAdapter> {
  @Override
  public SeriesAdapter get() {
    return newInstance();
  }

  public static SeriesAdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SeriesAdapter newInstance() {
    return new SeriesAdapter();
  }

  private static final class SingletonHolder {
    private static final SeriesAdapterFactory INSTANCE = new SeriesAdapterFactory();
  }
}
