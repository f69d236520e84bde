/*
 * Exposes AppModule's CertificatePinner to the graph through a stateless factory that needs no
 * inputs and rejects a null result.
 */
package app.di;

import okhttp3.CertificatePinner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<CertificatePinner> {
  @Override
  public CertificatePinner get() {
    return provideConfig();
  }

  /**
   * The factory holds no fields, so one lazily created instance held by InstanceHolder serves
   * every caller.
   */
  public static ConfigProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static CertificatePinner provideConfig() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideCertificatePinner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
  }
}
