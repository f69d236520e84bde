/*
 * Builds ProgramsViewModel instances from a single RemoteRepository provider: get() asks the
 * provider for a repository and hands it to newInstance, which calls the constructor. Each get()
 * returns a new view model, while create() returns a new factory wrapping the same provider.
 */
package com.welbera.androidiptv.main.catchup.programs;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsPresenterFactory implements Factory<ProgramsViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  public ProgramsPresenterFactory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProgramsPresenterFactory create(Provider<RemoteRepository> repositoryProvider) {
    return new ProgramsPresenterFactory(repositoryProvider);
  }

  public static ProgramsViewModel newInstance(RemoteRepository repository) {
    return new ProgramsViewModel(repository);
  }
}
