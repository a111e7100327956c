/*
 * Holds the shared InstanceManager and a selector proxy object, both fixed at construction.
 */
package app.bridge;

public class LensHost implements Messages.LensHostApi {
  public final InstanceManager instanceManager;
  public final Object selectorProxy;

  public LensHost(InstanceManager instanceManager, Object selectorProxy) {
    this.instanceManager = instanceManager;
    this.selectorProxy = selectorProxy;
  }
}
