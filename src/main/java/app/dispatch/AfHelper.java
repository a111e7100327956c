/*
 * Matcher plugs auto-focus checks into CaptureRegistry listeners by forwarding onCaptureCompleted
 * to matches.
 */
package app.dispatch;

import android.hardware.camera2.TotalCaptureResult;

/** Matches capture results to an auto-focus request. */
public final class AfHelper {
  public interface Matcher extends CaptureRegistry.Listener {
    /** True once the result completes the request. */
    boolean matches(TotalCaptureResult result);

    /** A tracker drops a matcher once it has matched. */
    @Override
    default boolean onCaptureCompleted(TotalCaptureResult result) {
      return matches(result);
    }
  }

  public static boolean matchesFrame(TotalCaptureResult result, long frameNumber) {
    // Compares frame numbers exactly, so results for other frames return false.
    return result.getFrameNumber() == frameNumber;
  }
}
