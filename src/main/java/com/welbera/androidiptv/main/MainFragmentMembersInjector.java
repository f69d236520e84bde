package com.welbera.androidiptv.main;

import androidx.fragment.app.FragmentFactory;

import app.player.PlayerController;

/**
 * Writes fields on an existing MainFragment; the viewModel field receives a PlayerController.
 */
public final class MainFragmentMembersInjector {
  public static void injectViewModel(MainFragment instance, PlayerController viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The fragmentManager field receives a FragmentFactory, despite its name.
   */
  public static void injectFragmentManager(MainFragment instance, FragmentFactory fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
}
