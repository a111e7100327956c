/*
 * delegate starts as a ReplayListener and can be replaced; pending collects listeners in insertion
 * order.
 */
package app.deferred;

import app.runnable.Listenable;
import app.runnable.Listener;
import app.runnable.ReplayListener;
import java.util.ArrayList;
import java.util.List;

/** Listeners of a source that may not be known yet; pending keeps those added before it is. */
public class ListenerGroup {
  public Listenable delegate = new ReplayListener();
  public final List<Listener> pending = new ArrayList<>();
}
