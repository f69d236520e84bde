/*
 * Creates ChannelRepository for Dagger from a single ChannelDao provider. create() stores the
 * provider, and get() resolves it on every call and passes it to newInstance, which builds a new
 * repository each time.
 */
package app.repository;

import com.welbera.dataprovider.local.dao.ChannelDao;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final Provider<ChannelDao> localStoreProvider;

  public ChannelRepositoryFactory(Provider<ChannelDao> localStoreProvider) {
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance(localStoreProvider.get());
  }

  public static ChannelRepositoryFactory create(Provider<ChannelDao> localStoreProvider) {
    return new ChannelRepositoryFactory(localStoreProvider);
  }

  public static ChannelRepository newInstance(ChannelDao localStore) {
    return new ChannelRepository(localStore);
  }
}
