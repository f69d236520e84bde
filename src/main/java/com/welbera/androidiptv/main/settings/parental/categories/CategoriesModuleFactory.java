package com.welbera.androidiptv.main.settings.parental.categories;

import app.repository.CategoryRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ParentalCategoriesViewModel per get(); the category repository comes from its provider
 * on each call.
 */
public final class CategoriesModuleFactory implements Factory<ParentalCategoriesViewModel> {
  private final Provider<CategoryRepository> repositoryProvider;

  public CategoriesModuleFactory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParentalCategoriesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CategoriesModuleFactory create(Provider<CategoryRepository> repositoryProvider) {
    return new CategoriesModuleFactory(repositoryProvider);
  }

  public static ParentalCategoriesViewModel newInstance(CategoryRepository categoryRepository) {
    return new ParentalCategoriesViewModel(categoryRepository);
  }
}
