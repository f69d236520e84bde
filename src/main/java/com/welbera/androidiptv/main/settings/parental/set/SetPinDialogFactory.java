package com.welbera.androidiptv.main.settings.parental.set;

import app.di.AppComponent2;

import g.a.d_2;
import i.a.a_2;

/**
 * Each get() builds a fresh SetPinDialog from the current context provider value.
 */
public final class SetPinDialogFactory implements d_2<SetPinDialog> {
  private final a_2<AppComponent2> contextProvider;

  public SetPinDialogFactory(a_2<AppComponent2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SetPinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static SetPinDialogFactory create(a_2<AppComponent2> contextProvider) {
    return new SetPinDialogFactory(contextProvider);
  }

  public static SetPinDialog newInstance(AppComponent2 context) {
    return new SetPinDialog(context);
  }
}
