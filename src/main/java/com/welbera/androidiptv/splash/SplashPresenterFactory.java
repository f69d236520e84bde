package com.welbera.androidiptv.splash;

import app.event.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SplashViewModel from the settings store provider on each get call.
 */
public final class SplashPresenterFactory implements Factory<SplashViewModel> {
  private final Provider<SettingsStore> appRepositoryProvider;

  public SplashPresenterFactory(Provider<SettingsStore> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Resolves the store at call time, so each call yields a new view model.
    return newInstance(appRepositoryProvider.get());
  }

  public static SplashPresenterFactory create(Provider<SettingsStore> appRepositoryProvider) {
    return new SplashPresenterFactory(appRepositoryProvider);
  }

  /**
   * Creates the view model directly from a resolved store.
   */
  public static SplashViewModel newInstance(SettingsStore appRepository) {
    return new SplashViewModel(appRepository);
  }
}
