/*
 * Wires a RemoteRepository and an AppRepository into AppsViewModel: the constructor and create()
 * keep the two providers, and get() draws one value from each and forwards them to newInstance.
 */
package com.welbera.androidiptv.main.apps;

import app.repository.AppRepository;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AppsViewModel.
 */
public final class AppsPresenterFactory implements Factory<AppsViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public AppsPresenterFactory(Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public AppsViewModel get() {
    // The remote repository is fetched first, then the app repository; newInstance takes them in
    // that order.
    return newInstance(repositoryProvider.get(), appRepositoryProvider.get());
  }

  public static AppsPresenterFactory create(Provider<RemoteRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new AppsPresenterFactory(repositoryProvider, appRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready objects, without touching the providers.
   */
  public static AppsViewModel newInstance(RemoteRepository repository,
      AppRepository appRepository) {
    return new AppsViewModel(repository, appRepository);
  }
}
