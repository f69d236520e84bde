/*
 * Creates a SettingsViewModel that depends on a SettingsStore, a RemoteRepository and an
 * AppRepository. The three providers are kept as given and resolved only when get runs. get then
 * forwards the values, in constructor order, to newInstance. The provider in pinStoreProvider
 * supplies the SettingsStore.
 */
package com.welbera.androidiptv.main.settings;

import app.event.SettingsStore;
import app.repository.AppRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsViewModel> {
  private final Provider<SettingsStore> pinStoreProvider;

  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public SettingsPresenterFactory(Provider<SettingsStore> pinStoreProvider,
      Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.pinStoreProvider = pinStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are queried in argument order: store, remote repository, then app repository.
    // If one throws, the later ones are not asked and no view model is created.
    return newInstance(pinStoreProvider.get(), repositoryProvider.get(), appRepositoryProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<SettingsStore> pinStoreProvider,
      Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new SettingsPresenterFactory(pinStoreProvider, repositoryProvider, appRepositoryProvider);
  }

  public static SettingsViewModel newInstance(SettingsStore settingsStore,
      RemoteRepository repository, AppRepository appRepository) {
    return new SettingsViewModel(settingsStore, repository, appRepository);
  }
}
