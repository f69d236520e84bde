package com.welbera.androidiptv.main.settings.parental.set;

import app.event.SettingsStore;

import g.a.d_2;
import i.a.a_2;

/**
 * New SetPinViewModel per get(); the settings store is resolved from its provider each time.
 */
public final class SetPinPresenterFactory implements d_2<SetPinViewModel> {
  private final a_2<SettingsStore> pinStoreProvider;

  public SetPinPresenterFactory(a_2<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public SetPinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static SetPinPresenterFactory create(a_2<SettingsStore> pinStoreProvider) {
    return new SetPinPresenterFactory(pinStoreProvider);
  }

  public static SetPinViewModel newInstance(SettingsStore settingsStore) {
    return new SetPinViewModel(settingsStore);
  }
}
