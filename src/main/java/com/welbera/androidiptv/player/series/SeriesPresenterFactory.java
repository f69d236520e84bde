package com.welbera.androidiptv.player.series;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SeriesPlayerViewModel whose only dependency is the settings store.
 */
public final class SeriesPresenterFactory implements Factory<SeriesPlayerViewModel> {
  private final Provider<SettingsStore> appRepositoryProvider;

  public SeriesPresenterFactory(Provider<SettingsStore> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SeriesPlayerViewModel get() {
    // The provider is read on every get, not cached at construction.
    return newInstance(appRepositoryProvider.get());
  }

  public static SeriesPresenterFactory create(Provider<SettingsStore> appRepositoryProvider) {
    return new SeriesPresenterFactory(appRepositoryProvider);
  }

  /**
   * Creates the view model straight from an already resolved store.
   */
  public static SeriesPlayerViewModel newInstance(SettingsStore appRepository) {
    return new SeriesPlayerViewModel(appRepository);
  }
}
