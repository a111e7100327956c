/*
 * Adds a session config and typed lookups to an option map.
 */
package app.camera;

import java.util.Map;

/** Options of a use case of type T, with its base session config (may be null). */
public class UseCaseConfig<T> extends Options {
  public final SessionConfig sessionConfig;

  public UseCaseConfig(Map<Object, Object> values, SessionConfig sessionConfig) {
    super(values);
    this.sessionConfig = sessionConfig;
  }

  public SessionConfig getSessionConfig() {
    return sessionConfig;
  }

  /**
   * A key mapped to null returns null, not the default, and the unchecked cast fails only where
   * the value is used.
   */
  public <V> V getOption(Object key, V valueIfMissing) {
    return values.containsKey(key) ? (V) values.get(key) : valueIfMissing;
  }
}
