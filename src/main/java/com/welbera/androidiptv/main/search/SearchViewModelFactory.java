package com.welbera.androidiptv.main.search;

import app.repository.ChannelRepository;
import app.repository.MovieRepository;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SearchViewModel, which needs four repositories: search, remote, channel and
 * movie.
 */
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> cacheProvider;

  private final Provider<RemoteRepository> scopeProvider;

  private final Provider<ChannelRepository> favoritesProvider;

  private final Provider<MovieRepository> settingsProvider;

  /**
   * Field names do not match the types they hold, so match dependencies by type, not by name.
   */
  public SearchViewModelFactory(Provider<SearchRepository> cacheProvider,
      Provider<RemoteRepository> scopeProvider, Provider<ChannelRepository> favoritesProvider,
      Provider<MovieRepository> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.scopeProvider = scopeProvider;
    this.favoritesProvider = favoritesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SearchViewModel get() {
    // The order of the four calls must match the SearchViewModel constructor: search, remote,
    // channel, then movie repository.
    return newInstance(cacheProvider.get(), scopeProvider.get(), favoritesProvider.get(), settingsProvider.get());
  }

  public static SearchViewModelFactory create(Provider<SearchRepository> cacheProvider,
      Provider<RemoteRepository> scopeProvider, Provider<ChannelRepository> favoritesProvider,
      Provider<MovieRepository> settingsProvider) {
    return new SearchViewModelFactory(cacheProvider, scopeProvider, favoritesProvider, settingsProvider);
  }

  /**
   * Builds SearchViewModel directly from four already resolved repositories.
   */
  public static SearchViewModel newInstance(SearchRepository cache, RemoteRepository scope,
      ChannelRepository favorites, MovieRepository settings) {
    return new SearchViewModel(cache, scope, favorites, settings);
  }
}
