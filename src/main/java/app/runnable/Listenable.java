/*
 * Anything that accepts listeners to notify later.
 */
package app.runnable;

public interface Listenable {
  void addListener(Listener listener);
}
