/*
 * Supplies the Application to the graph. Each get takes a Context from the injected provider,
 * passes it to AppModule.asApplication and fails with a NullPointerException if the module returns
 * null.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationProvider implements Factory<Application> {
  private final Provider<Context> contextProvider;

  public ApplicationProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    return provideApplication(contextProvider.get());
  }

  public static ApplicationProvider create(Provider<Context> contextProvider) {
    return new ApplicationProvider(contextProvider);
  }

  /**
   * Static so generated code can call it without a factory instance. checkNotNull makes a null
   * module result fail here, instead of surfacing later as a null field in an injected class.
   */
  public static Application provideApplication(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.asApplication(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
