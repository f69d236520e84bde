package com.welbera.androidiptv.main.navigation.categories.catchup;

import app.di.AppComponent2;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import g.a.d_2;

/**
 * Each get() resolves AppComponent2 then a MenuAdapter and builds a new CatchupNavigationFragment.
 */
public final class CatchupNavigationFragmentFactory implements d_2<CatchupNavigationFragment> {
  private final i.a.a_2<AppComponent2> repositoryProvider;

  private final i.a.a_2<MenuAdapter> navigationStateProvider;

  public CatchupNavigationFragmentFactory(i.a.a_2<AppComponent2> repositoryProvider,
      i.a.a_2<MenuAdapter> navigationStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public CatchupNavigationFragment get() {
    return newInstance(repositoryProvider.get(), navigationStateProvider.get());
  }

  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  public static CatchupNavigationFragmentFactory create(
      i.a.a_2<AppComponent2> repositoryProvider, i.a.a_2<MenuAdapter> navigationStateProvider) {
    return new CatchupNavigationFragmentFactory(repositoryProvider, navigationStateProvider);
  }

  public static CatchupNavigationFragment newInstance(AppComponent2 repository,
      MenuAdapter navigationState) {
    return new CatchupNavigationFragment(repository, navigationState);
  }
}
