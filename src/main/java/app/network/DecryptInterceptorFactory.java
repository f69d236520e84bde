/*
 * Builds a DecryptInterceptor around the AesCipher its provider returns. get calls newInstance
 * each time, so a new interceptor is made per call, while the cipher is whatever that provider
 * hands out.
 */
package app.network;

import app.auth.AesCipher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DecryptInterceptorFactory implements Factory<DecryptInterceptor> {
  private final Provider<AesCipher> aesCipherProvider;

  public DecryptInterceptorFactory(Provider<AesCipher> aesCipherProvider) {
    this.aesCipherProvider = aesCipherProvider;
  }

  @Override
  public DecryptInterceptor get() {
    return newInstance(aesCipherProvider.get());
  }

  public static DecryptInterceptorFactory create(Provider<AesCipher> aesCipherProvider) {
    return new DecryptInterceptorFactory(aesCipherProvider);
  }

  public static DecryptInterceptor newInstance(AesCipher aesCipher) {
    return new DecryptInterceptor(aesCipher);
  }
}
