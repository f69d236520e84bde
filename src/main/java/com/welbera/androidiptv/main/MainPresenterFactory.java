/*
 * Supplies MainViewModel instances from five providers: the Application, a SyncRepository, a
 * ProgramRepository, a SettingsStore and a CoroutineExceptionHandler. create() and the constructor
 * only store the providers; the work happens in get(), which asks each provider for a value and
 * hands all five to newInstance. Nothing is cached here, so every get() builds a new view model.
 */
package com.welbera.androidiptv.main;

import android.app.Application;

import app.repository.ProgramRepository;
import app.repository.SyncRepository;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<ProgramRepository> repositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public MainPresenterFactory(Provider<Application> applicationProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<ProgramRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    this.applicationProvider = applicationProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are queried in constructor order, application first and handler last; whether a
    // provider returns a shared or a fresh object is decided by that provider.
    return newInstance(applicationProvider.get(), syncRepositoryProvider.get(), repositoryProvider.get(), settingsProvider.get(), handlerProvider.get());
  }

  public static MainPresenterFactory create(Provider<Application> applicationProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<ProgramRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    return new MainPresenterFactory(applicationProvider, syncRepositoryProvider, repositoryProvider, settingsProvider, handlerProvider);
  }

  /**
   * Direct constructor call that skips the providers when all five dependencies are already at
   * hand.
   */
  public static MainViewModel newInstance(Application application, SyncRepository syncRepository,
      ProgramRepository repository, SettingsStore settings, CoroutineExceptionHandler handler) {
    return new MainViewModel(application, syncRepository, repository, settings, handler);
  }
}
