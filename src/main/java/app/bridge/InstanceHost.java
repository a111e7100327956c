/*
 * Holds the InstanceManager whose id-to-object map this host API works on.
 */
package app.bridge;

public class InstanceHost implements Messages.InstanceHostApi {
  public final InstanceManager instanceManager;

  public InstanceHost(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
  }
}
