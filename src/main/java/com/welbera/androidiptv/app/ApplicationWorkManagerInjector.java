package com.welbera.androidiptv.app;

import com.welbera.androidiptv.workmanager.AppWorkerFactory;

/**
 * Assigns the worker factory straight into the application field, so it must run before anything
 * reads workManager.
 */
public final class ApplicationWorkManagerInjector {
  public static void injectWorkManager(IPTVApplication instance, AppWorkerFactory workManager) {
    instance.workManager = workManager;
  }
}
