package com.welbera.androidiptv.main.navigation.categories.live;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import g.a.d_2;

/**
 * Each get() resolves AppComponent2 then a MenuAdapter and builds a new LiveNavigationFragment.
 */
public final class LiveNavigationFragmentFactory implements d_2<LiveNavigationFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  private final i.a.a_2<MenuAdapter> navigationStateProvider;

  public LiveNavigationFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public LiveNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  public static LiveNavigationFragmentFactory create(
      i.a.a_2<AppComponent2> repositoryProvider, i.a.a_2<MenuAdapter> navigationStateProvider) {
    return new LiveNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  public static LiveNavigationFragment newInstance(AppComponent2 repository,
      MenuAdapter navigationState) {
    return new LiveNavigationFragment(repository, navigationState);
  }
}
