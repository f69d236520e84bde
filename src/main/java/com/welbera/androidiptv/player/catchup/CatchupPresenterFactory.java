/*
 * Creates a CatchupPlayerViewModel around a SettingsStore. The settings provider is kept as given
 * and queried only inside get, and the store it returns is passed to newInstance. That method
 * builds a fresh view model on every call.
 */
package com.welbera.androidiptv.player.catchup;

import app.event.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CatchupPresenterFactory implements Factory<CatchupPlayerViewModel> {
  private final Provider<SettingsStore> settingsProvider;

  public CatchupPresenterFactory(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CatchupPlayerViewModel get() {
    return newInstance(settingsProvider.get());
  }

  public static CatchupPresenterFactory create(Provider<SettingsStore> settingsProvider) {
    return new CatchupPresenterFactory(settingsProvider);
  }

  public static CatchupPlayerViewModel newInstance(SettingsStore settingsStore) {
    return new CatchupPlayerViewModel(settingsStore);
  }
}
