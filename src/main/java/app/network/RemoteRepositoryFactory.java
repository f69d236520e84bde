package app.network;

import app.auth.AesCipher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DecryptInterceptor, which is built around an AesCipher.
 */
public final class RemoteRepositoryFactory implements Factory<DecryptInterceptor> {
  private final Provider<AesCipher> remoteDataSourceProvider;

  public RemoteRepositoryFactory(Provider<AesCipher> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DecryptInterceptor get() {
    // The provider is asked again on each get(), so the cipher's lifetime follows its own binding.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RemoteRepositoryFactory create(Provider<AesCipher> remoteDataSourceProvider) {
    return new RemoteRepositoryFactory(remoteDataSourceProvider);
  }

  public static DecryptInterceptor newInstance(AesCipher remoteDataSource) {
    return new DecryptInterceptor(remoteDataSource);
  }
}
