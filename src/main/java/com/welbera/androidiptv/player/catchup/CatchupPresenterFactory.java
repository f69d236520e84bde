package com.welbera.androidiptv.player.catchup;

import app.event.SettingsStore;

import g.a.d_2;
import i.a.a_2;

/**
 * New CatchupPlayerViewModel per get(); the settings store is taken from its provider on each
 * call.
 */
public final class CatchupPresenterFactory implements d_2<CatchupPlayerViewModel> {
  private final a_2<SettingsStore> pinStoreProvider;

  public CatchupPresenterFactory(a_2<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public CatchupPlayerViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static CatchupPresenterFactory create(a_2<SettingsStore> pinStoreProvider) {
    return new CatchupPresenterFactory(pinStoreProvider);
  }

  public static CatchupPlayerViewModel newInstance(SettingsStore settingsStore) {
    return new CatchupPlayerViewModel(settingsStore);
  }
}
