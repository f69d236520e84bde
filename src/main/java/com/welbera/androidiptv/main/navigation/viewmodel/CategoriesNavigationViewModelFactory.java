package com.welbera.androidiptv.main.navigation.viewmodel;

import app.event.SettingsStore;
import app.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CategoriesNavigationViewModel; each get() creates a new view model from the
 * current repository and navigation source.
 */
public final class CategoriesNavigationViewModelFactory implements Factory<CategoriesNavigationViewModel> {
  private final Provider<CategoryRepository> storeProvider;

  private final Provider<SettingsStore> sourceProvider;

  public CategoriesNavigationViewModelFactory(Provider<CategoryRepository> storeProvider,
      Provider<SettingsStore> sourceProvider) {
    this.storeProvider = storeProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CategoriesNavigationViewModel get() {
    // Argument order must match the CategoriesNavigationViewModel constructor: the repository
    // first, then the source.
    return newInstance(storeProvider.get(), sourceProvider.get());
  }

  public static CategoriesNavigationViewModelFactory create(Provider<CategoryRepository> storeProvider,
      Provider<SettingsStore> sourceProvider) {
    return new CategoriesNavigationViewModelFactory(storeProvider, sourceProvider);
  }

  /**
   * Builds the view model directly from given instances, without going through the providers.
   */
  public static CategoriesNavigationViewModel newInstance(CategoryRepository store, SettingsStore source) {
    return new CategoriesNavigationViewModel(store, source);
  }
}
