/*
 * Each static method sets one field of a MainFragment and does nothing else: it creates no objects
 * and checks no argument, so a null argument is stored as null.
 */
package com.welbera.androidiptv.main;

import androidx.fragment.app.FragmentFactory;

import app.player.PlayerController;

/**
 * Writes fields on an existing MainFragment.
 */
public final class MainFragmentMembersInjector {
  public static void injectPlayerController(MainFragment instance, PlayerController playerController) {
    instance.playerController = playerController;
  }

  public static void injectFragmentFactory(MainFragment instance, FragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
