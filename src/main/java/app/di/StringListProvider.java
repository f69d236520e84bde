/*
 * Produces a List<String> on each get by reading a Context and calling
 * AppModule.getSignatureHashes, failing with a NullPointerException if the module returns null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class StringListProvider implements Factory<List<String>> {
  private final Provider<Context> contextProvider;

  public StringListProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    return provideStringList(contextProvider.get());
  }

  public static StringListProvider create(Provider<Context> contextProvider) {
    return new StringListProvider(contextProvider);
  }

  /**
   * This factory implements Provider<List<String>>, so it fits the listProvider slot of
   * ListItemProvider. Its list then flows into provideSignatureSet.
   */
  public static List<String> provideStringList(Context context) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.getSignatureHashes(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
