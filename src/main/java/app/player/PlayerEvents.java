/*
 * Declares the listener told about player status changes and new metadata.
 */
package app.player;

import app.player.metadata.PlayerMetadata;

public interface PlayerEvents {
  interface Listener {
    void onStatusChanged(int status);

    void onMetadata(PlayerMetadata metadata);
  }
}
