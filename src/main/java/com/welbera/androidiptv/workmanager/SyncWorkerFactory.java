/*
 * Supplies SyncWorker.Factory objects through Dagger's Factory contract, combining a sync
 * repository and a settings store taken from two providers. create wraps the providers in a
 * factory, get resolves both of them on each call, and newInstance builds the worker factory
 * straight from objects already in hand.
 */
package com.welbera.androidiptv.workmanager;

import app.event.SettingsStore;
import app.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<SyncWorker.Factory> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public SyncWorkerFactory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SyncWorker.Factory get() {
    // Both providers are asked on every call, repository first, matching the constructor's
    // argument order.
    return newInstance(syncRepositoryProvider.get(), settingsStoreProvider.get());
  }

  public static SyncWorkerFactory create(Provider<SyncRepository> syncRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new SyncWorkerFactory(syncRepositoryProvider, settingsStoreProvider);
  }

  public static SyncWorker.Factory newInstance(SyncRepository syncRepository,
      SettingsStore settingsStore) {
    return new SyncWorker.Factory(syncRepository, settingsStore);
  }
}
