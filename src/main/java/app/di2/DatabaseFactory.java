/*
 * Builds a DPDatabase for injection from a Context: get() asks the context provider for a Context
 * on each call and passes it to provideDatabase, which delegates to DatabaseModule.
 */
package app.di2;

import android.content.Context;
import com.welbera.dataprovider.local.DPDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<DPDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static DPDatabase provideDatabase(Context context) {
    // A null database from DatabaseModule becomes a NullPointerException here rather than an
    // injected null.
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DPDatabase get() {
    return provideDatabase(contextProvider.get());
  }
}
