package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

/**
 * Has no dependencies, so one shared instance serves every caller through the holder.
 */
public final class ServiceProvider implements Factory<HttpUrl> {
  @Override
  public HttpUrl get() {
    return provideInstance();
  }

  public static ServiceProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks AppModule again. Whether the HttpUrl instance is shared depends on the module, not on
   * this factory.
   */
  public static HttpUrl provideInstance() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServiceProvider INSTANCE = new ServiceProvider();
  }
}
