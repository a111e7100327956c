/*
 * Implements all three abstract device callbacks as no-ops, so it can stand in where events need
 * no handling.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

/** The default device state callback: ignores the events. */
public class DeviceStateCallback extends CameraDevice.StateCallback {
  @Override public void onOpened(CameraDevice camera) {}

  @Override public void onDisconnected(CameraDevice camera) {}

  @Override public void onError(CameraDevice camera, int error) {}
}
