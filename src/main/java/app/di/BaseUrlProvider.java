package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

/**
 * Has no dependencies, so one shared instance serves every caller through the holder.
 */
public final class BaseUrlProvider implements Factory<HttpUrl> {
  @Override
  public HttpUrl get() {
    return provideBaseUrl();
  }

  public static BaseUrlProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks AppModule again. Whether the HttpUrl instance is shared depends on the module, not on
   * this factory.
   */
  public static HttpUrl provideBaseUrl() {
    // A null from AppModule throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built when create() first loads the holder, and JVM class initialization makes
   * that happen once.
   */
  private static final class InstanceHolder {
    private static final BaseUrlProvider INSTANCE = new BaseUrlProvider();
  }
}
