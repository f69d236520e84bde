package com.welbera.androidiptv.main.settings.parental.remove;

import app.di.AppComponent2;

import g.a.d_2;
import i.a.a_2;

/**
 * Each get() creates a new RemovePinDialog with the context resolved from its provider at that
 * moment.
 */
public final class RemovePinDialogFactory implements d_2<RemovePinDialog> {
  private final a_2<AppComponent2> contextProvider;

  public RemovePinDialogFactory(a_2<AppComponent2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemovePinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static RemovePinDialogFactory create(a_2<AppComponent2> contextProvider) {
    return new RemovePinDialogFactory(contextProvider);
  }

  public static RemovePinDialog newInstance(AppComponent2 context) {
    return new RemovePinDialog(context);
  }
}
