/*
 * Supplies AuthInterceptor instances for Dagger without any dependencies, so one shared factory
 * serves every caller while each get() call builds a fresh interceptor.
 */
package app.network;

import dagger.internal.Factory;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
  @Override
  public AuthInterceptor get() {
    return newInstance();
  }

  public static AuthInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthInterceptor newInstance() {
    return new AuthInterceptor();
  }

  private static final class InstanceHolder {
    private static final AuthInterceptorFactory INSTANCE = new AuthInterceptorFactory();
  }
}
