/*
 * Supplies EpisodesAdapter objects to Dagger. create hands out one lazily built, shared factory,
 * while get and newInstance each construct a new adapter that takes no arguments.
 */
package com.welbera.androidiptv.main.series.episodes.di;

import dagger.internal.Factory;

public final class EpisodesAdapterFactory implements Factory<EpisodesAdapter> {
  @Override
  public EpisodesAdapter get() {
    return newInstance();
  }

  public static EpisodesAdapterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static EpisodesAdapter newInstance() {
    return new EpisodesAdapter();
  }

  private static final class SingletonHolder {
    private static final EpisodesAdapterFactory INSTANCE = new EpisodesAdapterFactory();
  }
}
