/*
 * Holds two providers and turns them into ChannelsViewModel instances on demand; create() only
 * wraps them, and get() is where the repositories are actually requested.
 */
package com.welbera.androidiptv.main.catchup;

import app.repository.ChannelRepository;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ChannelsViewModel from a ChannelRepository and a RemoteRepository.
 */
public final class ChannelsPresenterFactory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelRepository> repositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public ChannelsPresenterFactory(Provider<ChannelRepository> repositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // ChannelRepository is requested before RemoteRepository; if a provider throws, the exception
    // propagates and no view model is built.
    return newInstance(repositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static ChannelsPresenterFactory create(Provider<ChannelRepository> repositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new ChannelsPresenterFactory(repositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Static constructor path for callers that already hold both repositories; it does not touch the
   * providers.
   */
  public static ChannelsViewModel newInstance(ChannelRepository repository,
      RemoteRepository remoteRepository) {
    return new ChannelsViewModel(repository, remoteRepository);
  }
}
