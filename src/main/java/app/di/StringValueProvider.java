package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs. The holder creates one shared factory lazily.
 */
public final class StringValueProvider implements Factory<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static StringValueProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null string from provideClientKey throws here.
   */
  public static String provideString() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideClientKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final StringValueProvider INSTANCE = new StringValueProvider();
  }
}
