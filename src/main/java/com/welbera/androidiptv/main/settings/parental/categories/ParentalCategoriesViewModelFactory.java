/*
 * Creates a ParentalCategoriesViewModel backed by a CategoryRepository. The repository provider is
 * stored at construction and queried once per get call, and the value it returns then is what
 * newInstance passes to the view model's constructor.
 */
package com.welbera.androidiptv.main.settings.parental.categories;

import app.repository.CategoryRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParentalCategoriesViewModelFactory implements Factory<ParentalCategoriesViewModel> {
  private final Provider<CategoryRepository> repositoryProvider;

  public ParentalCategoriesViewModelFactory(Provider<CategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ParentalCategoriesViewModel get() {
    // No result is cached, so two get calls create two view models, even if the provider returns
    // the same repository both times.
    return newInstance(repositoryProvider.get());
  }

  public static ParentalCategoriesViewModelFactory create(Provider<CategoryRepository> repositoryProvider) {
    return new ParentalCategoriesViewModelFactory(repositoryProvider);
  }

  public static ParentalCategoriesViewModel newInstance(CategoryRepository categoryRepository) {
    return new ParentalCategoriesViewModel(categoryRepository);
  }
}
