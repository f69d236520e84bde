package app.repository;

import com.welbera.dataprovider.local.dao.ChannelDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ChannelRepository over a ChannelDao.
 */
public final class LocalCacheFactory implements Factory<ChannelRepository> {
  private final Provider<ChannelDao> localStoreProvider;

  public LocalCacheFactory(Provider<ChannelDao> localStoreProvider) {
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public ChannelRepository get() {
    // This returns a fresh repository on every get(); any sharing depends on the binding's scope.
    return newInstance(localStoreProvider.get());
  }

  public static LocalCacheFactory create(Provider<ChannelDao> localStoreProvider) {
    return new LocalCacheFactory(localStoreProvider);
  }

  public static ChannelRepository newInstance(ChannelDao localStore) {
    return new ChannelRepository(localStore);
  }
}
