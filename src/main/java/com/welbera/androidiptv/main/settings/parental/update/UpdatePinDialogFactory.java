/*
 * Builds an UpdatePinDialog from a ViewModelFactory. get resolves the stored provider on every
 * call and forwards the result to newInstance, so each call returns a newly constructed dialog.
 */
package com.welbera.androidiptv.main.settings.parental.update;

import app.di.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatePinDialogFactory implements Factory<UpdatePinDialog> {
  private final Provider<ViewModelFactory> contextProvider;

  public UpdatePinDialogFactory(Provider<ViewModelFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdatePinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static UpdatePinDialogFactory create(Provider<ViewModelFactory> contextProvider) {
    return new UpdatePinDialogFactory(contextProvider);
  }

  public static UpdatePinDialog newInstance(ViewModelFactory context) {
    return new UpdatePinDialog(context);
  }
}
