package app.dispatch;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Completes AF completer on AF result only when AfMode and frame number both match. */
public final class AutoFocusCompletionListener implements AfHelper.Matcher {
  public final Camera2Camera camera;
  public final int afMode;
  public final long frameNumber;

  public AutoFocusCompletionListener(
      Camera2Camera camera, int afMode, long frameNumber) {
    this.camera = camera;
    this.afMode = afMode;
    this.frameNumber = frameNumber;
  }

  /**
   * Completes the AF completer at most once, because it is cleared after being set. A result
   * without an AF mode does not match.
   */
  @Override
  public boolean matches(TotalCaptureResult captureResult) {
    Integer resultAfMode =
        captureResult.get(CaptureResult.CONTROL_AF_MODE);
    if (resultAfMode != null && resultAfMode == this.afMode) {
      if (AfHelper.matchesFrame(captureResult, frameNumber)) {
        if (camera.afCompleter != null) {
          camera.afCompleter.set(null);
          camera.afCompleter = null;
        }
        return true;
      }
    }

    return false;
  }
}
