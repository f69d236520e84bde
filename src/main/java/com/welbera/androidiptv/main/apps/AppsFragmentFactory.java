/*
 * Builds AppsFragment objects by constructor: get() takes an AppsAdapter from presenterProvider
 * and a ViewModelFactory from navigatorProvider and passes them in that order to newInstance. Each
 * get() creates a new fragment; create() just wraps the two providers.
 */
package com.welbera.androidiptv.main.apps;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.apps.adapter.AppsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFragmentFactory implements Factory<AppsFragment> {
  private final Provider<AppsAdapter> presenterProvider;

  private final Provider<ViewModelFactory> navigatorProvider;

  public AppsFragmentFactory(Provider<AppsAdapter> presenterProvider,
      Provider<ViewModelFactory> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AppsFragment get() {
    return newInstance(presenterProvider.get(), navigatorProvider.get());
  }

  public static AppsFragmentFactory create(Provider<AppsAdapter> presenterProvider,
      Provider<ViewModelFactory> navigatorProvider) {
    return new AppsFragmentFactory(presenterProvider, navigatorProvider);
  }

  /**
   * The adapter goes first and the factory second, as the AppsFragment constructor expects.
   */
  public static AppsFragment newInstance(AppsAdapter presenter, ViewModelFactory navigator) {
    return new AppsFragment(presenter, navigator);
  }
}
