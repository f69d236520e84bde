/*
 * Creates a SetPinViewModel around a SettingsStore. The store comes from pinStoreProvider each
 * time get runs, and newInstance wraps it in a fresh view model. No instance is cached inside the
 * factory.
 */
package com.welbera.androidiptv.main.settings.parental.set;

import app.event.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetPinPresenterFactory implements Factory<SetPinViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  public SetPinPresenterFactory(Provider<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public SetPinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static SetPinPresenterFactory create(Provider<SettingsStore> pinStoreProvider) {
    return new SetPinPresenterFactory(pinStoreProvider);
  }

  public static SetPinViewModel newInstance(SettingsStore settingsStore) {
    return new SetPinViewModel(settingsStore);
  }
}
