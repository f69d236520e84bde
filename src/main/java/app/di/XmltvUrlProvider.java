/*
 * Hands the guide URL from AppModule to the dependency graph. The factory has no fields, so create
 * always returns one shared instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XmltvUrlProvider implements Factory<String> {
  @Override
  public String get() {
    return provideXmltvUrl();
  }

  public static XmltvUrlProvider create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null string from provideXmltvUrl throws here.
   */
  public static String provideXmltvUrl() {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideXmltvUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialised on the first call to create, which the JVM does once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final XmltvUrlProvider INSTANCE = new XmltvUrlProvider();
  }
}
