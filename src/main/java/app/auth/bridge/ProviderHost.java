/*
 * Implements the provider host API; its sessions map is static, so every instance shares it.
 */
package app.auth.bridge;

import java.util.HashMap;
import java.util.Map;

public class ProviderHost implements AuthMessages.ProviderHostApi {
  /** Sessions by the key the other side knows them by. */
  public static final Map<String, Object> sessions = new HashMap<>();
}
