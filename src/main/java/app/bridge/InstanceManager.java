/*
 * Keeps one map from id to shared object; addInstance refuses writes once closed is set, while
 * getInstance still reads.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Map;

/** Objects shared with the other side of the channel, by id. */
public class InstanceManager {
  public final Map<Long, Object> instances = new HashMap<>();
  public boolean closed;

  public void ensureOpen() {
    if (closed) throw new IllegalStateException("InstanceManager is closed.");
  }

  /** Null when nothing is registered under id. */
  public Object getInstance(Long id) {
    return instances.get(id);
  }

  /**
   * A caller passing a null Long fails on unboxing before this method is reached.
   */
  public void addInstance(long id, Object instance) {
    ensureOpen();
    instances.put(id, instance);
  }
}
