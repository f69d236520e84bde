/*
 * Builds a value of type A on each get. It reads a List<String> from listProvider and passes it to
 * AppModule.provideSignatureSet, rejecting a null result.
 */
package app.di;

import a.b.c.A;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class ListItemProvider implements Factory<A> {
  private final Provider<List<String>> listProvider;

  public ListItemProvider(Provider<List<String>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public A get() {
    return provideFromList(listProvider.get());
  }

  public static ListItemProvider create(Provider<List<String>> listProvider) {
    return new ListItemProvider(listProvider);
  }

  /**
   * The list is passed through unchanged. How an empty or duplicate-filled list is handled is up
   * to the module, not this method.
   */
  public static A provideFromList(List<String> list) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideSignatureSet(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
