/*
 * Supplies SplashViewModel instances through Dagger's Factory contract from a single
 * settings-store provider. get resolves the provider, and newInstance builds the view model
 * straight from a store.
 */
package com.welbera.androidiptv.splash;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashViewModel> {
  private final Provider<SettingsStore> settingsProvider;

  public SplashPresenterFactory(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SplashViewModel get() {
    // The settings provider is consulted on every call rather than cached in this factory.
    return newInstance(settingsProvider.get());
  }

  public static SplashPresenterFactory create(Provider<SettingsStore> settingsProvider) {
    return new SplashPresenterFactory(settingsProvider);
  }

  public static SplashViewModel newInstance(SettingsStore settings) {
    return new SplashViewModel(settings);
  }
}
