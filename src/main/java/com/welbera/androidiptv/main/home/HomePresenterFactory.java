package com.welbera.androidiptv.main.home;

import app.repository.AppRepository;
import app.repository.MovieRepository;
import app.repository.RemoteRepository;

import g.a.d_2;

/**
 * Despite the name this factory yields a HomeViewModel, built from three repositories resolved on
 * every get().
 */
public final class HomePresenterFactory implements d_2<HomeViewModel> {
  private final i.a.a_2<AppRepository> sourceProvider;

  private final i.a.a_2<RemoteRepository> serviceProvider;

  private final i.a.a_2<MovieRepository> cacheProvider;

  public HomePresenterFactory(i.a.a_2<AppRepository> sourceProvider,
      i.a.a_2<RemoteRepository> serviceProvider, i.a.a_2<MovieRepository> cacheProvider) {
    this.sourceProvider = sourceProvider;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved in constructor order: AppRepository, RemoteRepository, then
    // MovieRepository.
    return newInstance(sourceProvider.get(), serviceProvider.get(), cacheProvider.get());
  }

  public static HomePresenterFactory create(i.a.a_2<AppRepository> sourceProvider,
      i.a.a_2<RemoteRepository> serviceProvider, i.a.a_2<MovieRepository> cacheProvider) {
    return new HomePresenterFactory(sourceProvider, serviceProvider, cacheProvider);
  }

  /**
   * Takes already resolved repositories, so callers outside injection can build the view model
   * with their own instances.
   */
  public static HomeViewModel newInstance(AppRepository source, RemoteRepository service,
      MovieRepository cache) {
    return new HomeViewModel(source, service, cache);
  }
}
