/*
 * Holds options whose map can change; create starts empty and from copies, so edits never reach
 * the source.
 */
package app.camera;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions extends Options {
  private MutableOptions(Map<Object, Object> values) {
    super(values);
  }

  public static MutableOptions create() {
    return new MutableOptions(new HashMap<>());
  }

  public static MutableOptions from(Options options) {
    return new MutableOptions(new HashMap<>(options.values));
  }

  public void insertOption(Object key, Object value) {
    // Replaces any earlier value for the key.
    values.put(key, value);
  }
}
