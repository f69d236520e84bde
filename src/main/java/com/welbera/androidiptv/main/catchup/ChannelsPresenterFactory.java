package com.welbera.androidiptv.main.catchup;

import app.repository.ChannelRepository;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ChannelsViewModel; settingsProvider supplies a RemoteRepository.
 */
public final class ChannelsPresenterFactory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<RemoteRepository> settingsProvider;

  public ChannelsPresenterFactory(Provider<ChannelRepository> repositoryProvider,
      Provider<RemoteRepository> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // ChannelRepository first, then RemoteRepository, matching the constructor.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static ChannelsPresenterFactory create(Provider<ChannelRepository> repositoryProvider,
      Provider<RemoteRepository> settingsProvider) {
    return new ChannelsPresenterFactory(repositoryProvider, settingsProvider);
  }

  public static ChannelsViewModel newInstance(ChannelRepository repository,
      RemoteRepository settingsProvider) {
    return new ChannelsViewModel(repository, settingsProvider);
  }
}
