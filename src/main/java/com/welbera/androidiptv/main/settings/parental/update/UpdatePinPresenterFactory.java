/*
 * Creates an UpdatePinViewModel around a SettingsStore. Each get call pulls the store from
 * pinStoreProvider and passes it to newInstance. The factory keeps no built view model between
 * calls, so every call yields a new one.
 */
package com.welbera.androidiptv.main.settings.parental.update;

import app.event.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatePinPresenterFactory implements Factory<UpdatePinViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  public UpdatePinPresenterFactory(Provider<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public UpdatePinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static UpdatePinPresenterFactory create(Provider<SettingsStore> pinStoreProvider) {
    return new UpdatePinPresenterFactory(pinStoreProvider);
  }

  public static UpdatePinViewModel newInstance(SettingsStore settingsStore) {
    return new UpdatePinViewModel(settingsStore);
  }
}
