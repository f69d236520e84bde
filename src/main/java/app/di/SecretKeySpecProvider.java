/*
 * Supplies the SecretKeySpec built by AppModule.provideKeySpec via a shared stateless factory,
 * with a null check on the result.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.spec.SecretKeySpec;

public final class SecretKeySpecProvider implements Factory<SecretKeySpec> {
  @Override
  public SecretKeySpec get() {
    return provideSecretKeySpec();
  }

  public static SecretKeySpecProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * No Context or other input is taken, so the spec is fixed entirely by the module for every
   * call.
   */
  public static SecretKeySpec provideSecretKeySpec() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideKeySpec(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SecretKeySpecProvider INSTANCE = new SecretKeySpecProvider();
  }
}
