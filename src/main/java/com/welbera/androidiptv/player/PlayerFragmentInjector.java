/*
 * Stores the given PlayerController in a PlayerFragment's mediaPlayer field, overwriting any
 * earlier value.
 */
package com.welbera.androidiptv.player;

import app.player.PlayerController;

public final class PlayerFragmentInjector {
  public static void injectMediaPlayer(PlayerFragment playerFragment,
      PlayerController mediaPlayer) {
    playerFragment.mediaPlayer = mediaPlayer;
  }
}
