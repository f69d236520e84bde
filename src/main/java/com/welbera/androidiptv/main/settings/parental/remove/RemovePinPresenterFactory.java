package com.welbera.androidiptv.main.settings.parental.remove;

import app.event.SettingsStore;

import g.a.d_2;
import i.a.a_2;

/**
 * Creates a new RemovePinViewModel per get(), fetching the settings store from its provider on
 * every call.
 */
public final class RemovePinPresenterFactory implements d_2<RemovePinViewModel> {
  private final a_2<SettingsStore> pinStoreProvider;

  public RemovePinPresenterFactory(a_2<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public RemovePinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static RemovePinPresenterFactory create(a_2<SettingsStore> pinStoreProvider) {
    return new RemovePinPresenterFactory(pinStoreProvider);
  }

  public static RemovePinViewModel newInstance(SettingsStore settingsStore) {
    return new RemovePinViewModel(settingsStore);
  }
}
