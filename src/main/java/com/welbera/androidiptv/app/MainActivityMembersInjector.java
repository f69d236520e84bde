/*
 * Static helpers store the given objects directly into the a and settings fields of an existing
 * MainActivity.
 */
package com.welbera.androidiptv.app;

import a.b.c.A;

import app.event.SettingsStore;

public final class MainActivityMembersInjector {
  public static void injectPresenter(MainActivity instance, A presenter) {
    instance.a = presenter;
  }

  public static void injectSettings(MainActivity instance, SettingsStore settings) {
    instance.settings = settings;
  }
}
