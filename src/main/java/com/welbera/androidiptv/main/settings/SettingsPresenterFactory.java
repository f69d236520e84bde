package com.welbera.androidiptv.main.settings;

import app.event.SettingsStore;
import app.repository.AppRepository;
import app.repository.RemoteRepository;

import g.a.d_2;
import i.a.a_2;

/**
 * Builds a SettingsViewModel from three providers, each resolved on every get() call rather than
 * cached here.
 */
public final class SettingsPresenterFactory implements d_2<SettingsViewModel> {
  private final a_2<SettingsStore> pinStoreProvider;

  private final a_2<RemoteRepository> repositoryProvider;

  private final a_2<AppRepository> preferenceProvider;

  public SettingsPresenterFactory(a_2<SettingsStore> pinStoreProvider,
      a_2<RemoteRepository> repositoryProvider,
      a_2<AppRepository> preferenceProvider) {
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

  public static SettingsPresenterFactory create(a_2<SettingsStore> pinStoreProvider,
      a_2<RemoteRepository> repositoryProvider,
      a_2<AppRepository> preferenceProvider) {
    return new SettingsPresenterFactory(pinStoreProvider, repositoryProvider, preferenceProvider);
  }

  public static SettingsViewModel newInstance(SettingsStore settingsStore,
      RemoteRepository repository, AppRepository preference) {
    return new SettingsViewModel(settingsStore, repository, preference);
  }
}
