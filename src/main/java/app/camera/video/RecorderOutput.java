/*
 * Owns one Stats object, so getStats always returns the same instance.
 */
package app.camera.video;

/** A recorder's output; its stats count the bytes recorded so far. */
public class RecorderOutput {
  public static final class Stats {
    public long bytes;

    public long getValue() {
      return bytes;
    }
  }

  public final Stats stats = new Stats();

  public Stats getStats() {
    return stats;
  }
}
