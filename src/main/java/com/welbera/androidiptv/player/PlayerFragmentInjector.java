package com.welbera.androidiptv.player;

import app.player.PlayerController;

public final class PlayerFragmentInjector {
  /**
   * Assigns the field directly, so it must run before the fragment first uses mediaPlayer.
   */
  public static void injectPresenter(PlayerFragment playerFragment,
      PlayerController presenter) {
    playerFragment.mediaPlayer = presenter;
  }
}
