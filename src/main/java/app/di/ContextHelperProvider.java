package app.di;

import android.content.Context;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the database module from the Context each time get is called, so any single-instance rule
 * has to come from outside this class.
 */
public final class ContextHelperProvider implements Factory<Shelf> {
  private final Provider<Context> contextProvider;

  public ContextHelperProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Shelf get() {
    return provideHelper(contextProvider.get());
  }

  public static ContextHelperProvider create(Provider<Context> contextProvider) {
    return new ContextHelperProvider(contextProvider);
  }

  /**
   * A null database from AppModule fails here with a NullPointerException.
   */
  public static Shelf provideHelper(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
