/*
 * Keeps the caller's map itself, not a copy.
 */
package app.camera;

import java.util.Map;

/** Option values by key. */
public class Options {
  public final Map<Object, Object> values;

  public Options(Map<Object, Object> values) {
    this.values = values;
  }
}
