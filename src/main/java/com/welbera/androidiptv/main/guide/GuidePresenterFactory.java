package com.welbera.androidiptv.main.guide;

import app.repository.ChannelRepository;

import g.a.d_2;

/**
 * Each get() makes a new GuidePresenter; whether the ChannelRepository is shared depends on the
 * provider passed in.
 */
public final class GuidePresenterFactory implements d_2<GuidePresenter> {
  private final i.a.a_2<ChannelRepository> dependencyProvider;

  public GuidePresenterFactory(i.a.a_2<ChannelRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public GuidePresenter get() {
    return newInstance(dependencyProvider.get());
  }

  public static GuidePresenterFactory create(i.a.a_2<ChannelRepository> dependencyProvider) {
    return new GuidePresenterFactory(dependencyProvider);
  }

  /**
   * Lets callers build a presenter directly from an already resolved repository, bypassing the
   * provider.
   */
  public static GuidePresenter newInstance(ChannelRepository dependency) {
    return new GuidePresenter(dependency);
  }
}
