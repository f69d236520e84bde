package app.event;

import app.common.data.AppDatabaseModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SettingsStore; every get() builds a new store, so any sharing must come from
 * the scope that wraps this factory.
 */
public final class SessionFactory implements Factory<SettingsStore> {
  private final Provider<AppDatabaseModule> qualifierProvider;

  public SessionFactory(Provider<AppDatabaseModule> qualifierProvider) {
    this.qualifierProvider = qualifierProvider;
  }

  public static SessionFactory create(Provider<AppDatabaseModule> qualifierProvider) {
    return new SessionFactory(qualifierProvider);
  }

  public static SettingsStore newInstance(AppDatabaseModule qualifier) {
    return new SettingsStore(qualifier);
  }

  @Override
  public SettingsStore get() {
    // The module is fetched from the provider on each call, never cached here.
    return newInstance(qualifierProvider.get());
  }
}
