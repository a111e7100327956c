/*
 * Keeps every added listener in order, duplicates included, in an unsynchronized list.
 */
package app.runnable;

import java.util.ArrayList;
import java.util.List;

/** Stands in until the real source is known; keeps the listeners added meanwhile. */
public class ReplayListener implements Listenable {
  public final List<Listener> listeners = new ArrayList<>();

  @Override public void addListener(Listener listener) {
    listeners.add(listener);
  }
}
