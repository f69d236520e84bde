/*
 * Supplies LoginViewModel objects: the constructor and create() only keep the repository and
 * settings providers, and get() draws one value from each and hands them to newInstance. Nothing
 * is stored between calls, so every get() builds a fresh view model.
 */
package com.welbera.androidiptv.login;

import app.repository.AuthRepository;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  public LoginPresenterFactory(Provider<AuthRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LoginViewModel get() {
    // AuthRepository first, then SettingsStore, as the LoginViewModel constructor expects.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static LoginPresenterFactory create(Provider<AuthRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    return new LoginPresenterFactory(repositoryProvider, settingsProvider);
  }

  public static LoginViewModel newInstance(AuthRepository repository, SettingsStore settings) {
    return new LoginViewModel(repository, settings);
  }
}
