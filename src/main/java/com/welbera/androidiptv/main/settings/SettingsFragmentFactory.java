package com.welbera.androidiptv.main.settings;

import app.di.AppComponent2;
import com.welbera.androidiptv.main.settings.adapter.CategoryRowAdapter;

import g.a.d_2;
import i.a.a_2;

/**
 * Creates a new SettingsFragment per get(), resolving the context and CategoryRowAdapter providers
 * at call time.
 */
public final class SettingsFragmentFactory implements d_2<SettingsFragment> {
  private final a_2<AppComponent2> contextProvider;

  private final a_2<CategoryRowAdapter> presenterProvider;

  public SettingsFragmentFactory(a_2<AppComponent2> contextProvider,
      a_2<CategoryRowAdapter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsFragment get() {
    // Both providers are queried on every call; order follows the SettingsFragment constructor
    // signature.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static SettingsFragmentFactory create(a_2<AppComponent2> contextProvider,
      a_2<CategoryRowAdapter> presenterProvider) {
    return new SettingsFragmentFactory(contextProvider, presenterProvider);
  }

  public static SettingsFragment newInstance(AppComponent2 context, CategoryRowAdapter presenter) {
    return new SettingsFragment(context, presenter);
  }
}
