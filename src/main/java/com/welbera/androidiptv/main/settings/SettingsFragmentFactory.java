/*
 * Builds a SettingsFragment from a ViewModelFactory and a CategoryRowAdapter. Both providers are
 * stored unchanged and are only queried inside get, once each per call. The results go to
 * newInstance, the single place where the fragment constructor is invoked.
 */
package com.welbera.androidiptv.main.settings;

import app.di.ViewModelFactory;
import com.welbera.androidiptv.main.settings.adapter.CategoryRowAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFragmentFactory implements Factory<SettingsFragment> {
  private final Provider<ViewModelFactory> contextProvider;

  private final Provider<CategoryRowAdapter> presenterProvider;

  public SettingsFragmentFactory(Provider<ViewModelFactory> contextProvider,
      Provider<CategoryRowAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsFragment get() {
    // Arguments are evaluated left to right, so contextProvider is asked before presenterProvider;
    // a failure in the first means the second is never queried.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static SettingsFragmentFactory create(Provider<ViewModelFactory> contextProvider,
      Provider<CategoryRowAdapter> presenterProvider) {
    return new SettingsFragmentFactory(contextProvider, presenterProvider);
  }

  public static SettingsFragment newInstance(ViewModelFactory context, CategoryRowAdapter presenter) {
    return new SettingsFragment(context, presenter);
  }
}
