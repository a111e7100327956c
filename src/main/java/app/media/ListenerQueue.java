/*
 * Keeps listeners in a copy-on-write list, so send iterates a snapshot even if listeners change
 * during delivery. After release the list is empty and add ignores new listeners, so later sends
 * reach nobody.
 */
package app.media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that each sent event runs on; none are kept once released. */
public class ListenerQueue<T> {
  /** One event, run on one listener. */
  public interface PlaybackListener {
    void invoke(Object listener);
  }

  public final List<T> listeners = new CopyOnWriteArrayList<>();
  public boolean released;

  public void add(T listener) {
    if (!released) listeners.add(listener);
  }

  public void send(PlaybackListener event) {
    for (T listener : listeners) event.invoke(listener);
  }

  public void release() {
    released = true;
    listeners.clear();
  }
}
