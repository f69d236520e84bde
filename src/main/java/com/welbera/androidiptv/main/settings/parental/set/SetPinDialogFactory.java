/*
 * Builds a SetPinDialog from a ViewModelFactory. The provider is resolved anew on each get call,
 * and newInstance constructs the dialog, so repeated calls give distinct dialog instances.
 */
package com.welbera.androidiptv.main.settings.parental.set;

import app.di.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetPinDialogFactory implements Factory<SetPinDialog> {
  private final Provider<ViewModelFactory> contextProvider;

  public SetPinDialogFactory(Provider<ViewModelFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SetPinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static SetPinDialogFactory create(Provider<ViewModelFactory> contextProvider) {
    return new SetPinDialogFactory(contextProvider);
  }

  public static SetPinDialog newInstance(ViewModelFactory context) {
    return new SetPinDialog(context);
  }
}
