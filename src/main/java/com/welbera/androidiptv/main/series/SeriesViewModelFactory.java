/*
 * Supplies SeriesViewModel objects through Dagger's Factory interface. scopeProvider yields a
 * RemoteRepository and playlistProvider a SeriesRepository, and both are resolved again on each
 * get().
 */
package com.welbera.androidiptv.main.series;

import app.repository.RemoteRepository;
import app.repository.SeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModelFactory implements Factory<SeriesViewModel> {
  private final Provider<RemoteRepository> scopeProvider;

  private final Provider<SeriesRepository> playlistProvider;

  public SeriesViewModelFactory(Provider<RemoteRepository> scopeProvider,
      Provider<SeriesRepository> playlistProvider) {
    this.scopeProvider = scopeProvider;
    this.playlistProvider = playlistProvider;
  }

  @Override
  public SeriesViewModel get() {
    return newInstance(scopeProvider.get(), playlistProvider.get());
  }

  public static SeriesViewModelFactory create(Provider<RemoteRepository> scopeProvider,
      Provider<SeriesRepository> playlistProvider) {
    return new SeriesViewModelFactory(scopeProvider, playlistProvider);
  }

  public static SeriesViewModel newInstance(RemoteRepository scope, SeriesRepository playlist) {
    // The RemoteRepository goes first and the SeriesRepository second, matching the
    // SeriesViewModel constructor. A new view model is built on every call.
    return new SeriesViewModel(scope, playlist);
  }
}
