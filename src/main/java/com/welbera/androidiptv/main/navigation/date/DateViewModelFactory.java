/*
 * Supplies DateViewModel objects through Dagger's Factory interface, pairing a RemoteRepository
 * with a CoroutineExceptionHandler. create stores the two providers, and get() resolves them only
 * when it is called.
 */
package com.welbera.androidiptv.main.navigation.date;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DateViewModelFactory implements Factory<DateViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public DateViewModelFactory(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public DateViewModel get() {
    // The providers are resolved when get() runs, not in the constructor. So each call yields a
    // new view model built from whatever the providers return at that moment.
    return newInstance(repositoryProvider.get(), handlerProvider.get());
  }

  public static DateViewModelFactory create(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new DateViewModelFactory(repositoryProvider, handlerProvider);
  }

  public static DateViewModel newInstance(RemoteRepository repository, CoroutineExceptionHandler handler) {
    return new DateViewModel(repository, handler);
  }
}
