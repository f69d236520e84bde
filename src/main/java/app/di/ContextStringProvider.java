package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Gets a String from the provided Context on every get call. This class does no caching.
 */
public final class ContextStringProvider implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ContextStringProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideString(contextProvider.get());
  }

  public static ContextStringProvider create(Provider<Context> contextProvider) {
    return new ContextStringProvider(contextProvider);
  }

  /**
   * The module method must not return null, or checkNotNull throws with this message.
   */
  public static String provideString(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.providePackageName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
