/*
 * Builds a ParentalCategoriesDialog from a ViewModelFactory and a CategoryAdapter. The factory
 * keeps both providers and resolves each one on every get call. The results are forwarded to
 * newInstance, which also serves callers holding ready-made dependencies.
 */
package com.welbera.androidiptv.main.settings.parental.categories;

import app.di.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParentalCategoriesDialogFactory implements Factory<ParentalCategoriesDialog> {
  private final Provider<ViewModelFactory> contextProvider;

  private final Provider<CategoryAdapter> presenterProvider;

  public ParentalCategoriesDialogFactory(Provider<ViewModelFactory> contextProvider,
      Provider<CategoryAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ParentalCategoriesDialog get() {
    // The ViewModelFactory is obtained first and the CategoryAdapter second, following Java's
    // left-to-right argument evaluation.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static ParentalCategoriesDialogFactory create(Provider<ViewModelFactory> contextProvider,
      Provider<CategoryAdapter> presenterProvider) {
    return new ParentalCategoriesDialogFactory(contextProvider, presenterProvider);
  }

  public static ParentalCategoriesDialog newInstance(ViewModelFactory context,
      CategoryAdapter presenter) {
    return new ParentalCategoriesDialog(context, presenter);
  }
}
