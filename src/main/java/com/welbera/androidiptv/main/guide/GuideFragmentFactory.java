package com.welbera.androidiptv.main.guide;

import app.di.AppComponent2;

import g.a.d_2;

/**
 * Each get() makes a new GuideFragment, asking the provider for its AppComponent2 at that moment.
 */
public final class GuideFragmentFactory implements d_2<GuideFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  public GuideFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideFragment get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The provider is kept, not resolved, so nothing is fetched until get() runs.
   */
  public static GuideFragmentFactory create(i.a.a_2<AppComponent2> repositoryProvider) {
    return new GuideFragmentFactory(repositoryProvider);
  }

  public static GuideFragment newInstance(AppComponent2 repository) {
    return new GuideFragment(repository);
  }
}
