/*
 * Wraps an option map, sharing it rather than copying it, and names the string keys that camera2
 * settings use.
 */
package app.camera.camera2;

import android.hardware.camera2.CaptureRequest;
import app.camera.Options;

/** Camera2 options, and the keys of the camera2 settings in a use case config. */
public class Camera2Config extends Options {
  /** Prefix of the keys of capture request options. */
  public static final String REQUEST = "camera2.request.";
  /**
   * These keys lack the REQUEST prefix, so CaptureOptions.Builder.from leaves them out.
   */
  public static final String TEMPLATE_TYPE = "camera2.templateType";
  public static final String DEVICE_STATE_CALLBACK = "camera2.deviceStateCallback";
  public static final String SESSION_STATE_CALLBACK = "camera2.sessionStateCallback";
  public static final String CAPTURE_CALLBACK = "camera2.captureCallback";
  public static final String CAPTURE_CALLBACK_ARRAY = "camera2.captureCallbackArray";
  public static final String PHYSICAL_CAMERA_ID = "camera2.physicalCameraId";
  public static final String CAPTURE_SESSION_ID = "camera2.captureSessionId";

  public Camera2Config(Options options) {
    super(options.values);
  }

  /**
   * For example, CaptureRequest.CONTROL_AE_MODE gives "camera2.request.android.control.aeMode",
   * which CaptureOptions.Builder.from then picks up.
   */
  public static String createOption(CaptureRequest.Key<?> key) {
    return REQUEST + key.getName();
  }
}
