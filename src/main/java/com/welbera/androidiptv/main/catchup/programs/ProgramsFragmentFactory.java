/*
 * Pairs a ViewModelFactory provider with a ProgramsAdapter provider and turns them into
 * ProgramsFragment objects; create() and the constructor only store the providers, and get()
 * requests one value from each and passes them to newInstance.
 */
package com.welbera.androidiptv.main.catchup.programs;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ProgramsFragment on each get().
 */
public final class ProgramsFragmentFactory implements Factory<ProgramsFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<ProgramsAdapter> adapterProvider;

  public ProgramsFragmentFactory(Provider<ViewModelFactory> factoryProvider,
      Provider<ProgramsAdapter> adapterProvider) {
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProgramsFragment get() {
    // View model factory first, then adapter, matching the ProgramsFragment constructor.
    return newInstance(factoryProvider.get(), adapterProvider.get());
  }

  /**
   * Returns a new wrapper on each call; unlike the provider-free factories, there is no shared
   * instance here.
   */
  public static ProgramsFragmentFactory create(Provider<ViewModelFactory> factoryProvider,
      Provider<ProgramsAdapter> adapterProvider) {
    return new ProgramsFragmentFactory(factoryProvider, adapterProvider);
  }

  /**
   * Builds the fragment straight from the given objects.
   */
  public static ProgramsFragment newInstance(ViewModelFactory factory, ProgramsAdapter adapter) {
    return new ProgramsFragment(factory, adapter);
  }
}
