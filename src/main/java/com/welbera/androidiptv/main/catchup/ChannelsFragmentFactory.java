/*
 * Creates ChannelsFragment objects: get() takes a ViewModelFactory from navigatorProvider and a
 * ChannelsPresenter from presenterProvider and passes both to newInstance, which calls the
 * fragment constructor. No fragment is kept, so each get() yields a new one.
 */
package com.welbera.androidiptv.main.catchup;

import app.di.ViewModelFactory;

import com.welbera.androidiptv.main.catchup.ui.ChannelsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsFragmentFactory implements Factory<ChannelsFragment> {
  private final Provider<ViewModelFactory> navigatorProvider;

  private final Provider<ChannelsPresenter> presenterProvider;

  public ChannelsFragmentFactory(Provider<ViewModelFactory> navigatorProvider,
      Provider<ChannelsPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChannelsFragment get() {
    // Unlike in AppsFragmentFactory, the view model factory comes first here, matching the
    // ChannelsFragment constructor.
    return newInstance(navigatorProvider.get(), presenterProvider.get());
  }

  public static ChannelsFragmentFactory create(Provider<ViewModelFactory> navigatorProvider,
      Provider<ChannelsPresenter> presenterProvider) {
    return new ChannelsFragmentFactory(navigatorProvider, presenterProvider);
  }

  public static ChannelsFragment newInstance(ViewModelFactory navigator, ChannelsPresenter presenter) {
    return new ChannelsFragment(navigator, presenter);
  }
}
