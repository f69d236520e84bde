/*
 * Contract for injecting a LoginFragment's members, plus a nested Factory whose create() returns a
 * non-null injector.
 */
package com.welbera.androidiptv.login.di;

import com.welbera.androidiptv.login.LoginFragment;

import org.jetbrains.annotations.NotNull;

public interface LoginFragmentMembersInjector {
  void injectMembers(@NotNull LoginFragment instance);

  interface Factory {
    @NotNull
    LoginFragmentMembersInjector create();
  }
}
