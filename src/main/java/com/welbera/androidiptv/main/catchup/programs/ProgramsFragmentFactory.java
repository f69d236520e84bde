package com.welbera.androidiptv.main.catchup.programs;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ProgramsFragment on each get(); presenterProvider actually supplies a
 * ProgramsAdapter.
 */
public final class ProgramsFragmentFactory implements Factory<ProgramsFragment> {
  private final Provider<ViewModelFactory> navigatorProvider;

  private final Provider<ProgramsAdapter> presenterProvider;

  public ProgramsFragmentFactory(Provider<ViewModelFactory> navigatorProvider,
      Provider<ProgramsAdapter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProgramsFragment get() {
    // Component first, then adapter, matching the ProgramsFragment constructor.
    return newInstance(navigatorProvider.get(), presenterProvider.get());
  }

  public static ProgramsFragmentFactory create(Provider<ViewModelFactory> navigatorProvider,
      Provider<ProgramsAdapter> presenterProvider) {
    return new ProgramsFragmentFactory(navigatorProvider, presenterProvider);
  }

  public static ProgramsFragment newInstance(ViewModelFactory navigator, ProgramsAdapter adapter) {
    return new ProgramsFragment(navigator, adapter);
  }
}
