package com.welbera.androidiptv.main.series.episodes;

import app.di.AppComponent2;
import com.welbera.androidiptv.main.series.episodes.di.EpisodesAdapter;

import g.a.d_2;
import i.a.a_2;

/**
 * Each get() makes a new EpisodesFragment, pulling both dependencies fresh from their providers in
 * constructor order.
 */
public final class EpisodesFragmentFactory implements d_2<EpisodesFragment> {
  private final a_2<AppComponent2> contextProvider;

  private final a_2<EpisodesAdapter> helperProvider;

  public EpisodesFragmentFactory(a_2<AppComponent2> contextProvider,
      a_2<EpisodesAdapter> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public EpisodesFragment get() {
    // Argument order must match the EpisodesFragment constructor: context first, then helper.
    return newInstance(contextProvider.get(), helperProvider.get());
  }

  public static EpisodesFragmentFactory create(a_2<AppComponent2> contextProvider,
      a_2<EpisodesAdapter> helperProvider) {
    return new EpisodesFragmentFactory(contextProvider, helperProvider);
  }

  public static EpisodesFragment newInstance(AppComponent2 context, EpisodesAdapter helper) {
    return new EpisodesFragment(context, helper);
  }
}
