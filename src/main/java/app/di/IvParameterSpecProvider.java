/*
 * Provides the IvParameterSpec built by AppModule.provideIvSpec through a stateless singleton
 * factory, and refuses a null result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.spec.IvParameterSpec;

public final class IvParameterSpecProvider implements Factory<IvParameterSpec> {
  @Override
  public IvParameterSpec get() {
    return provideIvParameterSpec();
  }

  public static IvParameterSpecProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No input is taken and nothing is stored here, so the spec's contents and reuse come entirely
   * from the module.
   */
  public static IvParameterSpec provideIvParameterSpec() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideIvSpec(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final IvParameterSpecProvider INSTANCE = new IvParameterSpecProvider();
  }
}
