/*
 * Supplies AesCipher instances to the dependency graph by passing an IV and a key from two
 * providers to the AesCipher constructor. create only stores the providers, and get goes through
 * newInstance, so each get builds a new cipher. Whether the IV and key are shared depends on their
 * providers.
 */
package app.auth;

import dagger.internal.Factory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Provider;

/**
 * Dagger factory for AesCipher; every get() builds a new cipher from the IV and key providers.
 */
public final class AesCipherFactory implements Factory<AesCipher> {
  private final Provider<IvParameterSpec> ivectorProvider;

  private final Provider<SecretKeySpec> secretProvider;

  public AesCipherFactory(Provider<IvParameterSpec> ivectorProvider,
      Provider<SecretKeySpec> secretProvider) {
    this.ivectorProvider = ivectorProvider;
    this.secretProvider = secretProvider;
  }

  @Override
  public AesCipher get() {
    // The IV provider is queried before the key provider, because Java evaluates arguments left to
    // right.
    return newInstance(ivectorProvider.get(), secretProvider.get());
  }

  public static AesCipherFactory create(Provider<IvParameterSpec> ivectorProvider,
      Provider<SecretKeySpec> secretProvider) {
    return new AesCipherFactory(ivectorProvider, secretProvider);
  }

  public static AesCipher newInstance(IvParameterSpec ivector, SecretKeySpec secret) {
    return new AesCipher(ivector, secret);
  }
}
