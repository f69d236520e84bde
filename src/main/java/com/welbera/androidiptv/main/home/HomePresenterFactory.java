/*
 * Builds HomeViewModel objects from three repositories: an AppRepository, a RemoteRepository and a
 * MovieRepository. get() resolves the three providers left to right and hands the results to
 * newInstance(), which calls the HomeViewModel constructor in the same order; create() only wraps
 * the providers.
 */
package com.welbera.androidiptv.main.home;

import app.repository.AppRepository;
import app.repository.MovieRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeViewModel> {
  private final Provider<AppRepository> sourceProvider;

  private final Provider<RemoteRepository> serviceProvider;

  private final Provider<MovieRepository> cacheProvider;

  public HomePresenterFactory(Provider<AppRepository> sourceProvider,
      Provider<RemoteRepository> serviceProvider, Provider<MovieRepository> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(sourceProvider.get(), serviceProvider.get(), cacheProvider.get());
  }

  public static HomePresenterFactory create(Provider<AppRepository> sourceProvider,
      Provider<RemoteRepository> serviceProvider, Provider<MovieRepository> cacheProvider) {
    return new HomePresenterFactory(sourceProvider, serviceProvider, cacheProvider);
  }

  /**
   * Argument order must match the HomeViewModel constructor: source, then service, then cache.
   */
  public static HomeViewModel newInstance(AppRepository source, RemoteRepository service,
      MovieRepository cache) {
    return new HomeViewModel(source, service, cache);
  }
}
