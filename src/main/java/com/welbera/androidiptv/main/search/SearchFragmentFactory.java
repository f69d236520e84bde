/*
 * Supplies SearchFragment objects through Dagger's Factory interface. It combines a
 * ViewModelFactory from one provider with a SearchAdapter from the other.
 */
package com.welbera.androidiptv.main.search;

import com.welbera.androidiptv.main.search.adapter.SearchAdapter;

import app.di.ViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFragmentFactory implements Factory<SearchFragment> {
  private final Provider<ViewModelFactory> repositoryProvider;

  private final Provider<SearchAdapter> queryProvider;

  public SearchFragmentFactory(Provider<ViewModelFactory> repositoryProvider,
      Provider<SearchAdapter> queryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public SearchFragment get() {
    // A new fragment is built on each call, with its SearchAdapter taken from queryProvider.
    // Whether fragments share an adapter depends on the binding behind that provider.
    return newInstance(repositoryProvider.get(), queryProvider.get());
  }

  public static SearchFragmentFactory create(Provider<ViewModelFactory> repositoryProvider,
      Provider<SearchAdapter> queryProvider) {
    return new SearchFragmentFactory(repositoryProvider, queryProvider);
  }

  public static SearchFragment newInstance(ViewModelFactory appComponent, SearchAdapter query) {
    return new SearchFragment(appComponent, query);
  }
}
