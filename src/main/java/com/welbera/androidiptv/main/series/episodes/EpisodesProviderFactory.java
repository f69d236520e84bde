package com.welbera.androidiptv.main.series.episodes;

import app.repository.RemoteRepository;

import g.a.d_2;
import i.a.a_2;

/**
 * Builds a new EpisodesViewModel per get(); the repository is looked up from its provider at that
 * moment, not at construction.
 */
public final class EpisodesProviderFactory implements d_2<EpisodesViewModel> {
  private final a_2<RemoteRepository> repositoryProvider;

  public EpisodesProviderFactory(a_2<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EpisodesViewModel get() {
    // Provider is read on each call, so whatever scope that provider has decides whether the
    // repository is shared.
    return newInstance(repositoryProvider.get());
  }

  public static EpisodesProviderFactory create(a_2<RemoteRepository> repositoryProvider) {
    return new EpisodesProviderFactory(repositoryProvider);
  }

  public static EpisodesViewModel newInstance(RemoteRepository repository) {
    return new EpisodesViewModel(repository);
  }
}
