/*
 * Resolves a package-name String for the graph by taking a Context from contextProvider on each
 * get and asking AppModule.providePackageName, which must not return null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageNameProvider implements Factory<String> {
  private final Provider<Context> contextProvider;

  public PackageNameProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providePackageName(contextProvider.get());
  }

  public static PackageNameProvider create(Provider<Context> contextProvider) {
    return new PackageNameProvider(contextProvider);
  }

  /**
   * Because the binding type is plain String, this factory's result is identified to the graph
   * only by how it is wired, not by its type.
   */
  public static String providePackageName(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.providePackageName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
