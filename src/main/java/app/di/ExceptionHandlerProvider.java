/*
 * Hands the graph the CoroutineExceptionHandler built by AppModule, with no inputs, and throws a
 * NullPointerException if the module yields null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerProvider implements Factory<CoroutineExceptionHandler> {
  @Override
  public CoroutineExceptionHandler get() {
    return provideExceptionHandler();
  }

  public static ExceptionHandlerProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call goes back to the module, because nothing is cached in this class. Any sharing of the
   * handler is decided by AppModule.
   */
  public static CoroutineExceptionHandler provideExceptionHandler() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideExceptionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ExceptionHandlerProvider INSTANCE = new ExceptionHandlerProvider();
  }
}
