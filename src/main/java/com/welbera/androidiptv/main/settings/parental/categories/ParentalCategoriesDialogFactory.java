package com.welbera.androidiptv.main.settings.parental.categories;

import app.di.AppComponent2;

import g.a.d_2;
import i.a.a_2;

/**
 * Makes a new ParentalCategoriesDialog per get(), taking context and CategoryAdapter from their
 * providers at call time.
 */
public final class ParentalCategoriesDialogFactory implements d_2<ParentalCategoriesDialog> {
  private final a_2<AppComponent2> contextProvider;

  private final a_2<CategoryAdapter> presenterProvider;

  public ParentalCategoriesDialogFactory(a_2<AppComponent2> contextProvider,
      a_2<CategoryAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ParentalCategoriesDialog get() {
    // Arguments go in constructor order: context, then adapter.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static ParentalCategoriesDialogFactory create(a_2<AppComponent2> contextProvider,
      a_2<CategoryAdapter> presenterProvider) {
    return new ParentalCategoriesDialogFactory(contextProvider, presenterProvider);
  }

  public static ParentalCategoriesDialog newInstance(AppComponent2 context,
      CategoryAdapter presenter) {
    return new ParentalCategoriesDialog(context, presenter);
  }
}
