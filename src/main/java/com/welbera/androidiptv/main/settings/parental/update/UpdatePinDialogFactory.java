package com.welbera.androidiptv.main.settings.parental.update;

import app.di.AppComponent2;

import g.a.d_2;
import i.a.a_2;

/**
 * Each get() builds a fresh UpdatePinDialog from the current context provider value.
 */
public final class UpdatePinDialogFactory implements d_2<UpdatePinDialog> {
  private final a_2<AppComponent2> contextProvider;

  public UpdatePinDialogFactory(a_2<AppComponent2> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdatePinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static UpdatePinDialogFactory create(a_2<AppComponent2> contextProvider) {
    return new UpdatePinDialogFactory(contextProvider);
  }

  public static UpdatePinDialog newInstance(AppComponent2 context) {
    return new UpdatePinDialog(context);
  }
}
