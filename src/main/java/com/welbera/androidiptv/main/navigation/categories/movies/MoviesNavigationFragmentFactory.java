package com.welbera.androidiptv.main.navigation.categories.movies;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import g.a.d_2;

/**
 * Each get() resolves AppComponent2 then a MenuAdapter and builds a new MoviesNavigationFragment.
 */
public final class MoviesNavigationFragmentFactory implements d_2<MoviesNavigationFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  private final i.a.a_2<MenuAdapter> navigationStateProvider;

  public MoviesNavigationFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public MoviesNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  public static MoviesNavigationFragmentFactory create(
      i.a.a_2<AppComponent2> repositoryProvider, i.a.a_2<MenuAdapter> navigationStateProvider) {
    return new MoviesNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  public static MoviesNavigationFragment newInstance(AppComponent2 repository,
      MenuAdapter navigationState) {
    return new MoviesNavigationFragment(repository, navigationState);
  }
}
