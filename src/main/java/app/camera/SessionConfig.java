/*
 * Bundles the repeating capture config with device and session state callback lists. Builder
 * gathers callbacks and options, and Configurer fills a Builder from a preview size and a use-case
 * config.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Size;
import java.util.ArrayList;
import java.util.List;

/** A capture session's config: repeating request and state callbacks. */
public class SessionConfig {
  public final Config repeatingCaptureConfig;
  public final List<CameraDevice.StateCallback> deviceStateCallbacks;
  public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks;

  public SessionConfig(Config repeatingCaptureConfig, List<CameraDevice.StateCallback> deviceStateCallbacks,
      List<CameraCaptureSession.StateCallback> sessionStateCallbacks) {
    this.repeatingCaptureConfig = repeatingCaptureConfig;
    this.deviceStateCallbacks = deviceStateCallbacks;
    this.sessionStateCallbacks = sessionStateCallbacks;
  }

  /** No template (-1), no callbacks, no options. */
  public static SessionConfig defaultSessionConfig() {
    // Each call makes new lists, so adding callbacks to one default never affects another; only
    // the empty options are shared.
    return new SessionConfig(new Config(-1, null, ReadOnlyOptions.EMPTY), new ArrayList<>(), new ArrayList<>());
  }

  public interface Configurer {
    /**
     * Implementations write into builder rather than returning a result.
     */
    void configure(Size previewSize, UseCaseConfig<?> config, Builder builder);
  }

  public static class Builder {
    /**
     * This list has no duplicate check like the one in addSessionStateCallback.
     */
    public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();
    public final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = new ArrayList<>();
    public final List<Object> captureCallbacks = new ArrayList<>();
    public final Config.Builder optionsBuilder = new Config.Builder();

    public void addSessionStateCallback(CameraCaptureSession.StateCallback callback) {
      // Skips a callback already present by equals, so adding it twice registers it once.
      if (!sessionStateCallbacks.contains(callback)) sessionStateCallbacks.add(callback);
    }
  }
}
