/*
 * Produces a CacheStore on each get by reading a Context from contextProvider and handing it to
 * AppModule.provideCacheStore, which must not return null.
 */
package app.di;

import android.content.Context;

import app.auth.CacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheStoreProvider implements Factory<CacheStore> {
  private final Provider<Context> contextProvider;

  public CacheStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheStore get() {
    return provideCacheStore(contextProvider.get());
  }

  public static CacheStoreProvider create(Provider<Context> contextProvider) {
    return new CacheStoreProvider(contextProvider);
  }

  /**
   * This factory keeps no instance, so every call reaches the module again. Whether callers share
   * one CacheStore is decided by the module or by scoping outside this class.
   */
  public static CacheStore provideCacheStore(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideCacheStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
