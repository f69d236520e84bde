package com.welbera.androidiptv.main.settings;

import app.event.SettingsStore;
import app.repository.AppRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SettingsViewModel from three providers, each resolved on every get() call rather than
 * cached here.
 */
public final class SettingsPresenterFactory implements Factory<SettingsViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<AppRepository> preferenceProvider;

  public SettingsPresenterFactory(Provider<SettingsStore> pinStoreProvider,
      Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> preferenceProvider) {
    this.pinStoreProvider = pinStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Order must match newInstance: settings store, remote repository, then app repository;
    // swapping same-looking providers would miswire the view model.
    return newInstance(pinStoreProvider.get(), repositoryProvider.get(), preferenceProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<SettingsStore> pinStoreProvider,
      Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> preferenceProvider) {
    return new SettingsPresenterFactory(pinStoreProvider, repositoryProvider, preferenceProvider);
  }

  public static SettingsViewModel newInstance(SettingsStore settingsStore,
      RemoteRepository repository, AppRepository preference) {
    return new SettingsViewModel(settingsStore, repository, preference);
  }
}
