package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs, so a single lazily created instance serves all callers.
 */
public final class ConfigProvider implements Factory<l.l_2> {
  @Override
  public l.l_2 get() {
    return provideConfig();
  }

  public static ConfigProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module's settings must not be null, or this throws.
   */
  public static l.l_2 provideConfig() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
  }
}
