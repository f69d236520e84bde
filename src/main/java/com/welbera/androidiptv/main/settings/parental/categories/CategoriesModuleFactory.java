package com.welbera.androidiptv.main.settings.parental.categories;

import app.repository.CategoryRepository;

import g.a.d_2;
import i.a.a_2;

/**
 * Builds a ParentalCategoriesViewModel per get(); the category repository comes from its provider
 * on each call.
 */
public final class CategoriesModuleFactory implements d_2<ParentalCategoriesViewModel> {
  private final a_2<CategoryRepository> repositoryProvider;

  public CategoriesModuleFactory(a_2<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParentalCategoriesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CategoriesModuleFactory create(a_2<CategoryRepository> repositoryProvider) {
    return new CategoriesModuleFactory(repositoryProvider);
  }

  public static ParentalCategoriesViewModel newInstance(CategoryRepository categoryRepository) {
    return new ParentalCategoriesViewModel(categoryRepository);
  }
}
