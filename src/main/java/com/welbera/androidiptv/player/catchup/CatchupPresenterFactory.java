package com.welbera.androidiptv.player.catchup;

import app.event.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * New CatchupPlayerViewModel per get(); the settings store is taken from its provider on each
 * call.
 */
public final class CatchupPresenterFactory implements Factory<CatchupPlayerViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  public CatchupPresenterFactory(Provider<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public CatchupPlayerViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static CatchupPresenterFactory create(Provider<SettingsStore> pinStoreProvider) {
    return new CatchupPresenterFactory(pinStoreProvider);
  }

  public static CatchupPlayerViewModel newInstance(SettingsStore settingsStore) {
    return new CatchupPlayerViewModel(settingsStore);
  }
}
