package com.welbera.androidiptv.main.navigation.viewmodel;

import app.event.SettingsStore;
import app.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CategoriesNavigationViewModel; each get() creates a new view model from the
 * current repository and settings.
 */
public final class CategoriesNavigationViewModelFactory implements Factory<CategoriesNavigationViewModel> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  /**
   * The providers are kept rather than resolved here, so each get() asks them afresh.
   */
  public CategoriesNavigationViewModelFactory(Provider<CategoryRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CategoriesNavigationViewModel get() {
    // Argument order must match the CategoriesNavigationViewModel constructor: the repository
    // first, then the settings.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Unlike the adapter factories, each call returns a new factory bound to these providers.
   */
  public static CategoriesNavigationViewModelFactory create(Provider<CategoryRepository> repositoryProvider,
      Provider<SettingsStore> settingsProvider) {
    return new CategoriesNavigationViewModelFactory(repositoryProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from given instances, without going through the providers.
   */
  public static CategoriesNavigationViewModel newInstance(CategoryRepository repository, SettingsStore settings) {
    return new CategoriesNavigationViewModel(repository, settings);
  }
}
