/*
 * Stores a camera2 capture callback unchanged, for code that needs the wrapper type.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

/** A camera2 capture callback as a camera capture callback. */
public class CaptureCallbackWrapper {
  public final CameraCaptureSession.CaptureCallback callback;

  public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
    this.callback = callback;
  }
}
