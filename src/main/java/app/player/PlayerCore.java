/*
 * Holds one mode value in a static field shared by all callers.
 */
package app.player;

public class PlayerCore {
  public static int mode;
}
