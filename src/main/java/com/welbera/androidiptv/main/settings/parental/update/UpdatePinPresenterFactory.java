package com.welbera.androidiptv.main.settings.parental.update;

import app.event.SettingsStore;

import g.a.d_2;
import i.a.a_2;

/**
 * New UpdatePinViewModel per get(); the settings store is resolved from its provider each time.
 */
public final class UpdatePinPresenterFactory implements d_2<UpdatePinViewModel> {
  private final a_2<SettingsStore> pinStoreProvider;

  public UpdatePinPresenterFactory(a_2<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public UpdatePinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static UpdatePinPresenterFactory create(a_2<SettingsStore> pinStoreProvider) {
    return new UpdatePinPresenterFactory(pinStoreProvider);
  }

  public static UpdatePinViewModel newInstance(SettingsStore settingsStore) {
    return new UpdatePinViewModel(settingsStore);
  }
}
