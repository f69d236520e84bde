/*
 * Supplies ProgramsAdapter objects through a shared factory: create() returns one lazily built
 * ProgramsAdapterFactory, and each get() or newInstance() call constructs a fresh adapter with no
 * arguments.
 */
package com.welbera.androidiptv.main.catchup.programs.adapter;

import dagger.internal.Factory;

public final class ProgramsAdapterFactory implements Factory<ProgramsAdapter> {
  @Override
  public ProgramsAdapter get() {
    return newInstance();
  }

  public static ProgramsAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgramsAdapter newInstance() {
    return new ProgramsAdapter();
  }

  private static final class InstanceHolder {
    private static final ProgramsAdapterFactory INSTANCE = new ProgramsAdapterFactory();
  }
}
