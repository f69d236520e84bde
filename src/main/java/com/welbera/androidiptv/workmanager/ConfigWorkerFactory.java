/*
 * Supplies ConfigWorker.Factory objects through Dagger's Factory contract from an AppRepository
 * provider. get asks the provider for a repository each time and passes it to the worker factory's
 * constructor. create offers provider-based construction, and newInstance offers construction from
 * a repository already in hand.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigWorkerFactory implements Factory<ConfigWorker.Factory> {
  private final Provider<AppRepository> configRepositoryProvider;

  public ConfigWorkerFactory(Provider<AppRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ConfigWorker.Factory get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static ConfigWorkerFactory create(Provider<AppRepository> configRepositoryProvider) {
    return new ConfigWorkerFactory(configRepositoryProvider);
  }

  public static ConfigWorker.Factory newInstance(AppRepository configRepository) {
    return new ConfigWorker.Factory(configRepository);
  }
}
