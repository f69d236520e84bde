/*
 * Builds GuideFragment objects, each given a ViewModelFactory; create() only wraps the provider,
 * and get() routes through newInstance().
 */
package com.welbera.androidiptv.main.guide;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new GuideFragment, asking the provider for its ViewModelFactory at that moment.
 */
public final class GuideFragmentFactory implements Factory<GuideFragment> {
  /**
   * The provider is kept instead of a resolved value so that each get() draws from it again;
   * whether that yields a new or shared ViewModelFactory depends on the provider.
   */
  private final Provider<ViewModelFactory> repositoryProvider;

  public GuideFragmentFactory(Provider<ViewModelFactory> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideFragment get() {
    return newInstance(repositoryProvider.get());
  }

  public static GuideFragmentFactory create(Provider<ViewModelFactory> repositoryProvider) {
    return new GuideFragmentFactory(repositoryProvider);
  }

  /**
   * Builds the fragment directly from a ViewModelFactory the caller already holds, without any
   * provider.
   */
  public static GuideFragment newInstance(ViewModelFactory repository) {
    return new GuideFragment(repository);
  }
}
