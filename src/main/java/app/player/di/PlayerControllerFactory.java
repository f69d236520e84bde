package app.player.di;

import app.player.IjkVideoPlayer;
import app.player.PlayerController;

import dagger.internal.Factory;

/**
 * Every get() returns a new IjkVideoPlayer; the graph keeps one (DoubleCheck) for the whole app.
 */
public final class PlayerControllerFactory implements Factory<PlayerController> {
  @Override
  public PlayerController get() {
    return newInstance();
  }

  /**
   * This is named getInstance, not create as in the other factories, but it still returns the one
   * shared factory.
   */
  public static PlayerControllerFactory getInstance() {
    return PlayerControllerFactoryHolder.INSTANCE;
  }

  /**
   * A direct call skips the graph's DoubleCheck and so creates a second player.
   */
  public static PlayerController newInstance() {
    return new IjkVideoPlayer();
  }

  private static final class PlayerControllerFactoryHolder {
    private static final PlayerControllerFactory INSTANCE = new PlayerControllerFactory();
  }
}
