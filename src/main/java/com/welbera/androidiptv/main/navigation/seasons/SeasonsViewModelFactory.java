/*
 * Supplies SeasonsNavigationViewModel objects through Dagger's Factory interface from a
 * RemoteRepository provider and a CoroutineExceptionHandler provider. The factory's type parameter
 * is SeasonsNavigationViewModel, so that is what both get() and newInstance return.
 */
package com.welbera.androidiptv.main.navigation.seasons;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SeasonsViewModelFactory implements Factory<SeasonsNavigationViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public SeasonsViewModelFactory(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SeasonsNavigationViewModel get() {
    // Both providers are resolved on each call, so every get() constructs a separate view model.
    // newInstance can be called instead when the repository and handler are already at hand.
    return newInstance(repositoryProvider.get(), handlerProvider.get());
  }

  public static SeasonsViewModelFactory create(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new SeasonsViewModelFactory(repositoryProvider, handlerProvider);
  }

  public static SeasonsNavigationViewModel newInstance(RemoteRepository repository, CoroutineExceptionHandler handler) {
    return new SeasonsNavigationViewModel(repository, handler);
  }
}
