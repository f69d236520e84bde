package app.di;

import android.content.Context;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the local store from the Context each time get is called, so any single-instance rule
 * has to come from outside this class.
 */
public final class LocalStoreProvider implements Factory<Shelf> {
  private final Provider<Context> contextProvider;

  public LocalStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Shelf get() {
    // Each call fetches a Context and asks AppModule for a store. Whether stores are shared
    // depends on AppModule.
    return provideLocalStore(contextProvider.get());
  }

  public static LocalStoreProvider create(Provider<Context> contextProvider) {
    // Returns a new factory per call. That factory holds only the Context provider.
    return new LocalStoreProvider(contextProvider);
  }

  /**
   * A null store from AppModule fails here with a NullPointerException.
   */
  public static Shelf provideLocalStore(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideLocalStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
