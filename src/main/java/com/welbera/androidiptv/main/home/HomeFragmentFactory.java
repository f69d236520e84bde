package com.welbera.androidiptv.main.home;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.home.carousel.HomeRowsAdapter;

import g.a.d_2;

/**
 * Each get() resolves both providers in order, AppComponent2 first, then a HomeRowsAdapter, and
 * builds a new HomeFragment.
 */
public final class HomeFragmentFactory implements d_2<HomeFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  private final i.a.a_2<HomeRowsAdapter> modelProvider;

  public HomeFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<HomeRowsAdapter> modelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeFragment get() {
    return newInstance(repositoryProvider.get(), modelProvider.get());
  }

  public static HomeFragmentFactory create(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<HomeRowsAdapter> modelProvider) {
    return new HomeFragmentFactory(repositoryProvider, modelProvider);
  }

  /**
   * Argument order matches the HomeFragment constructor; swapping the two providers would not
   * compile since their types differ.
   */
  public static HomeFragment newInstance(AppComponent2 repository, HomeRowsAdapter model) {
    return new HomeFragment(repository, model);
  }
}
