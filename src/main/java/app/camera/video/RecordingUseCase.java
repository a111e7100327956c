/*
 * Keeps the output in an AtomicReference for reads across threads; unwrap returns its current
 * value, which is null before it is set.
 */
package app.camera.video;

import java.util.concurrent.atomic.AtomicReference;

public class RecordingUseCase {
  /** Holds the recorder output once it is bound. */
  public final AtomicReference<Object> output = new AtomicReference<>();

  public static Object unwrap(AtomicReference<Object> output) {
    return output.get();
  }
}
