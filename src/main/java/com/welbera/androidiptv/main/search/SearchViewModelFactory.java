/*
 * Supplies SearchViewModel objects through Dagger's Factory interface from four repository
 * providers: search, remote, channel and movie. create stores the providers in that order, get()
 * resolves all four on each call, and newInstance passes them to the view model constructor in the
 * same order.
 */
package com.welbera.androidiptv.main.search;

import app.repository.ChannelRepository;
import app.repository.MovieRepository;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  public SearchViewModelFactory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // All four providers are asked for a value every time, so a provider that creates objects on
    // demand does so once per view model. The order search, remote, channel, movie must match the
    // SearchViewModel constructor.
    return newInstance(searchRepositoryProvider.get(), remoteRepositoryProvider.get(), channelRepositoryProvider.get(), movieRepositoryProvider.get());
  }

  public static SearchViewModelFactory create(Provider<SearchRepository> searchRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider, Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider) {
    return new SearchViewModelFactory(searchRepositoryProvider, remoteRepositoryProvider, channelRepositoryProvider, movieRepositoryProvider);
  }

  /**
   * Builds a view model directly from repositories the caller already has, without any providers.
   * get() delegates here, so both paths construct the view model in the same way.
   */
  public static SearchViewModel newInstance(SearchRepository searchRepository, RemoteRepository remoteRepository,
      ChannelRepository channelRepository, MovieRepository movieRepository) {
    return new SearchViewModel(searchRepository, remoteRepository, channelRepository, movieRepository);
  }
}
