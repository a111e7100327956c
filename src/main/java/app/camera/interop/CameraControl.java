/*
 * Holds a camera's executor and a mutable request option map that starts empty and is shared by
 * reference.
 */
package app.camera.interop;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Capture request options of a camera, changed on the camera's executor. */
public class CameraControl {
  public final Executor executor;
  public final Map<Object, Object> options = new HashMap<>();

  public CameraControl(Executor executor) {
    this.executor = executor;
  }
}
