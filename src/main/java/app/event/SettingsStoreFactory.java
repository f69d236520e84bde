/*
 * Supplies a SettingsStore for injection: newInstance calls the SettingsStore constructor
 * directly, so each get() and each newInstance call yields a new SettingsStore wrapping the given
 * Shelf.
 */
package app.event;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<SettingsStore> {
  private final Provider<Shelf> shelfProvider;

  public SettingsStoreFactory(Provider<Shelf> shelfProvider) {
    this.shelfProvider = shelfProvider;
  }

  public static SettingsStoreFactory create(Provider<Shelf> shelfProvider) {
    return new SettingsStoreFactory(shelfProvider);
  }

  public static SettingsStore newInstance(Shelf shelf) {
    return new SettingsStore(shelf);
  }

  @Override
  public SettingsStore get() {
    // The Shelf is fetched from the provider on each call, never cached here.
    return newInstance(shelfProvider.get());
  }
}
