/*
 * Builds GuidePresenter objects from a ChannelRepository: create() wraps a provider, and each
 * get() resolves it and passes the result to newInstance().
 */
package com.welbera.androidiptv.main.guide;

import app.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuidePresenterFactory implements Factory<GuidePresenter> {
  /**
   * Resolved on every get() and never at construction, so the repository is requested only when a
   * presenter is built.
   */
  private final Provider<ChannelRepository> dependencyProvider;

  public GuidePresenterFactory(Provider<ChannelRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public GuidePresenter get() {
    return newInstance(dependencyProvider.get());
  }

  public static GuidePresenterFactory create(Provider<ChannelRepository> dependencyProvider) {
    return new GuidePresenterFactory(dependencyProvider);
  }

  public static GuidePresenter newInstance(ChannelRepository dependency) {
    return new GuidePresenter(dependency);
  }
}
