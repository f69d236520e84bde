/*
 * Supplies SeriesPlayerViewModel instances through Dagger's Factory contract from a single
 * settings-store provider. get resolves the provider, and newInstance builds the view model
 * directly from a store.
 */
package com.welbera.androidiptv.player.series;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesPresenterFactory implements Factory<SeriesPlayerViewModel> {
  private final Provider<SettingsStore> settingsProvider;

  public SeriesPresenterFactory(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SeriesPlayerViewModel get() {
    // The provider is asked anew on every get, so each view model receives whatever store the
    // provider hands out at that moment.
    return newInstance(settingsProvider.get());
  }

  public static SeriesPresenterFactory create(Provider<SettingsStore> settingsProvider) {
    return new SeriesPresenterFactory(settingsProvider);
  }

  public static SeriesPlayerViewModel newInstance(SettingsStore settings) {
    return new SeriesPlayerViewModel(settings);
  }
}
