/*
 * Holds one process-wide, unsynchronized map of providers keyed by string.
 */
package app.auth.bridge;

import java.util.HashMap;
import java.util.Map;

public final class AuthManager {
  public static final Map<String, Object> providers = new HashMap<>();
}
