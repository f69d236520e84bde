package com.welbera.androidiptv.app;

import com.welbera.androidiptv.workmanager.InjectingWorkerFactory;

/**
 * Assigns the worker factory straight into the application field, so it must run before anything
 * reads factory.
 */
public final class IPTVApplicationMembersInjector {
  /**
   * Stores factory as given, null included; a null instance throws NullPointerException.
   */
  public static void injectFactory(IPTVApplication instance, InjectingWorkerFactory factory) {
    instance.factory = factory;
  }
}
