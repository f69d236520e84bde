package app.di;

import android.content.Context;

import app.auth.CacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gets the CacheStore from the provided Context on every get call. This factory keeps no instance.
 */
public final class ContextServiceProvider implements Factory<CacheStore> {
  private final Provider<Context> contextProvider;

  public ContextServiceProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheStore get() {
    return provideService(contextProvider.get());
  }

  public static ContextServiceProvider create(Provider<Context> contextProvider) {
    return new ContextServiceProvider(contextProvider);
  }

  /**
   * If provideCacheStore returns null, this throws NullPointerException with this message.
   */
  public static CacheStore provideService(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideDebugConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
