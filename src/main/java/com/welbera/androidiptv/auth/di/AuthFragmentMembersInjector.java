/*
 * Contract for filling an AuthFragment's members, with a nested Factory that creates injector
 * instances.
 */
package com.welbera.androidiptv.auth.di;

import com.welbera.androidiptv.auth.AuthFragment;

import org.jetbrains.annotations.NotNull;

public interface AuthFragmentMembersInjector {
  void injectMembers(@NotNull AuthFragment instance);

  interface Factory {
    @NotNull
    AuthFragmentMembersInjector create();
  }
}
