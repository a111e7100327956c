/*
 * Looks streams up by id; an unknown id yields null, and an object of another type throws
 * ClassCastException.
 */
package app.bridge;

import app.io.Stream;

public class StreamHost implements Messages.StreamHostApi {
  public final InstanceManager instanceManager;

  public StreamHost(InstanceManager instanceManager) {
    this.instanceManager = instanceManager;
  }

  public Stream getStream(Long id) {
    return (Stream) instanceManager.getInstance(id);
  }
}
