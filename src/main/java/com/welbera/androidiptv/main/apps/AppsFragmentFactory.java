package com.welbera.androidiptv.main.apps;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.apps.ui.AppsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new AppsFragment on each get(), with presenter and component passed through
 * constructor injection.
 */
public final class AppsFragmentFactory implements Factory<AppsFragment> {
  private final Provider<AppsPresenter> presenterProvider;

  private final Provider<AppComponent2> navigatorProvider;

  public AppsFragmentFactory(Provider<AppsPresenter> presenterProvider,
      Provider<AppComponent2> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AppsFragment get() {
    // Presenter goes first, then component, matching the AppsFragment constructor.
    return newInstance(presenterProvider.get(), navigatorProvider.get());
  }

  public static AppsFragmentFactory create(Provider<AppsPresenter> presenterProvider,
      Provider<AppComponent2> navigatorProvider) {
    return new AppsFragmentFactory(presenterProvider, navigatorProvider);
  }

  public static AppsFragment newInstance(AppsPresenter presenter, AppComponent2 navigator) {
    return new AppsFragment(presenter, navigator);
  }
}
