/*
 * Builds a RemovePinDialog whose only dependency is a ViewModelFactory. Each get call resolves the
 * provider and passes the value to newInstance, so every call yields a new dialog object.
 */
package com.welbera.androidiptv.main.settings.parental.remove;

import app.di.ViewModelFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemovePinDialogFactory implements Factory<RemovePinDialog> {
  private final Provider<ViewModelFactory> contextProvider;

  public RemovePinDialogFactory(Provider<ViewModelFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemovePinDialog get() {
    return newInstance(contextProvider.get());
  }

  public static RemovePinDialogFactory create(Provider<ViewModelFactory> contextProvider) {
    return new RemovePinDialogFactory(contextProvider);
  }

  public static RemovePinDialog newInstance(ViewModelFactory context) {
    return new RemovePinDialog(context);
  }
}
