package com.welbera.androidiptv.base;

import app.di.ViewModelFactory;

/**
 * Stores the given component in the fragment's factory field; the parameter name does not match
 * the field it fills.
 */
public final class BaseFragmentMembersInjector {
  public static void injectNavigator(BaseFragment instance, ViewModelFactory navigator) {
    instance.factory = navigator;
  }
}
