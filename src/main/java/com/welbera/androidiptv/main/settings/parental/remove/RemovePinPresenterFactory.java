/*
 * Creates a RemovePinViewModel around a SettingsStore. The store is drawn from pinStoreProvider on
 * each get call and then handed to newInstance. Because nothing is kept between calls, every call
 * builds a separate view model.
 */
package com.welbera.androidiptv.main.settings.parental.remove;

import app.event.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemovePinPresenterFactory implements Factory<RemovePinViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  public RemovePinPresenterFactory(Provider<SettingsStore> pinStoreProvider) {
    this.pinStoreProvider = pinStoreProvider;
  }

  @Override
  public RemovePinViewModel get() {
    return newInstance(pinStoreProvider.get());
  }

  public static RemovePinPresenterFactory create(Provider<SettingsStore> pinStoreProvider) {
    return new RemovePinPresenterFactory(pinStoreProvider);
  }

  public static RemovePinViewModel newInstance(SettingsStore settingsStore) {
    return new RemovePinViewModel(settingsStore);
  }
}
