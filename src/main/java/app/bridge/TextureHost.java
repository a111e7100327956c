/*
 * Stores textures as two-item lists in the shared InstanceManager.
 */
package app.bridge;

import java.util.Arrays;
import java.util.List;

/** Registers [stateId, values] under id and answers the id. */
public class TextureHost implements Messages.TextureHostApi {
  public final InstanceManager instanceManager;

  public TextureHost(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
  }

  public Long create(Long id, Long stateId, List values) {
    // A null id fails on unboxing; for example, create(5, 2, v) stores [2, v] under 5.
    instanceManager.addInstance(id, Arrays.asList(stateId, values));
    return id;
  }
}
