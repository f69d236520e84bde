/*
 * Builds AuthViewModel objects for the dependency graph: get() pulls one AuthRepository and one
 * SettingsStore from the stored providers and passes them to newInstance, which calls the
 * constructor. No instance is cached, so each get() yields a new view model.
 */
package com.welbera.androidiptv.auth;

import app.event.SettingsStore;

import app.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  public AuthPresenterFactory(Provider<AuthRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthViewModel get() {
    // The repository is fetched before the settings, matching the AuthViewModel constructor order.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static AuthPresenterFactory create(Provider<AuthRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    return new AuthPresenterFactory(repositoryProvider, settingsProvider);
  }

  public static AuthViewModel newInstance(AuthRepository repository, SettingsStore settings) {
    return new AuthViewModel(repository, settings);
  }
}
