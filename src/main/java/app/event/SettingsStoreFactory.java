package app.event;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SettingsStore; every get() builds a new store, so any sharing must come from
 * the scope that wraps this factory.
 */
public final class SessionFactory implements Factory<SettingsStore> {
  private final Provider<Shelf> qualifierProvider;

  public SessionFactory(Provider<Shelf> qualifierProvider) {
    this.qualifierProvider = qualifierProvider;
  }

  public static SessionFactory create(Provider<Shelf> qualifierProvider) {
    return new SessionFactory(qualifierProvider);
  }

  public static SettingsStore newInstance(Shelf qualifier) {
    return new SettingsStore(qualifier);
  }

  @Override
  public SettingsStore get() {
    // The module is fetched from the provider on each call, never cached here.
    return newInstance(qualifierProvider.get());
  }
}
