package com.welbera.androidiptv.base;

import app.di.ViewModelFactory;

/**
 * Stores the given view model factory in the fragment's factory field.
 */
public final class BaseFragmentMembersInjector {
  public static void injectFactory(BaseFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
