/*
 * Creates an EpisodesViewModel backed by a RemoteRepository. Each get call pulls the repository
 * from its provider at that moment, not when the factory is built, so every call reflects whatever
 * the provider returns then.
 */
package com.welbera.androidiptv.main.series.episodes;

import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EpisodesProviderFactory implements Factory<EpisodesViewModel> {
  private final Provider<RemoteRepository> repositoryProvider;

  public EpisodesProviderFactory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EpisodesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EpisodesProviderFactory create(Provider<RemoteRepository> repositoryProvider) {
    return new EpisodesProviderFactory(repositoryProvider);
  }

  public static EpisodesViewModel newInstance(RemoteRepository repository) {
    return new EpisodesViewModel(repository);
  }
}
