/*
 * Supplies MoviePlayerViewModel instances through Dagger's Factory contract. It pulls a movie
 * repository, a settings store and a remote repository from three providers and passes them to the
 * view model's constructor. create wraps the providers in a factory, get resolves them each time
 * it is called, and newInstance builds the view model from objects already in hand.
 */
package com.welbera.androidiptv.player.movies;

import app.event.SettingsStore;
import app.repository.MovieRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviePresenterFactory implements Factory<MoviePlayerViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsStore> settingsProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public MoviePresenterFactory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public MoviePlayerViewModel get() {
    // All three providers are asked again on every call, in constructor argument order. Whether
    // the view models share repositories therefore depends on how those providers are scoped.
    return newInstance(movieRepositoryProvider.get(), settingsProvider.get(), remoteRepositoryProvider.get());
  }

  public static MoviePresenterFactory create(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsStore> settingsProvider,
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new MoviePresenterFactory(movieRepositoryProvider, settingsProvider, remoteRepositoryProvider);
  }

  public static MoviePlayerViewModel newInstance(MovieRepository movieRepository,
      SettingsStore settings, RemoteRepository remoteRepository) {
    return new MoviePlayerViewModel(movieRepository, settings, remoteRepository);
  }
}
