package app.di2;

import app.network.AuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import l.d0;
import l.l_2;

/**
 * Factory that produces a d0 from an AuthInterceptor and an l_2 via NetworkModule.
 */
public final class RetrofitFactory implements Factory<d0> {
  private final Provider<AuthInterceptor> apiProvider;

  private final Provider<l_2> clientProvider;

  public RetrofitFactory(Provider<AuthInterceptor> apiProvider,
      Provider<l_2> clientProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(Provider<AuthInterceptor> apiProvider,
      Provider<l_2> clientProvider) {
    return new RetrofitFactory(apiProvider, clientProvider);
  }

  public static d0 provideRetrofit(AuthInterceptor api, l_2 client) {
    // The Preconditions check turns a null result into an immediate NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(api, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d0 get() {
    // Both dependencies are resolved on every call, in argument order.
    return provideRetrofit(apiProvider.get(), clientProvider.get());
  }
}
