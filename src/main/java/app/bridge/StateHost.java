/*
 * Holds the shared InstanceManager and a state proxy object, both fixed at construction.
 */
package app.bridge;

public class StateHost implements Messages.StateHostApi {
  public final InstanceManager instanceManager;
  public final Object stateProxy;

  public StateHost(InstanceManager instanceManager, Object stateProxy) {
    this.instanceManager = instanceManager;
    this.stateProxy = stateProxy;
  }
}
