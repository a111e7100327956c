/*
 * Overrides both required abstract methods with empty bodies, so it can be instantiated directly.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

/** The default session state callback: ignores the events. */
public class CameraCaptureCallback extends CameraCaptureSession.StateCallback {
  @Override public void onConfigured(CameraCaptureSession session) {}

  @Override public void onConfigureFailed(CameraCaptureSession session) {}
}
