package com.welbera.androidiptv.main.apps;

import app.repository.AppRepository;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AppsViewModel; settingsProvider actually supplies an AppRepository, not
 * settings.
 */
public final class AppsPresenterFactory implements Factory<AppsViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<AppRepository> settingsProvider;

  public AppsPresenterFactory(Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppsViewModel get() {
    // RemoteRepository first, then AppRepository, as the constructor expects.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static AppsPresenterFactory create(Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> settingsProvider) {
    return new AppsPresenterFactory(repositoryProvider, settingsProvider);
  }

  public static AppsViewModel newInstance(RemoteRepository repository,
      AppRepository settingsProvider) {
    return new AppsViewModel(repository, settingsProvider);
  }
}
