/*
 * Holds a player status value that cannot change after construction.
 */
package app.player;

public class PlayerSnapshot {
  public final int status;

  public PlayerSnapshot(int status) {
    this.status = status;
  }
}
