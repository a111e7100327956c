/*
 * Gives the recording host API access to the shared InstanceManager.
 */
package app.bridge;

public class RecordingHost implements Messages.RecordingHostApi {
  public final InstanceManager instanceManager;

  public RecordingHost(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
  }
}
