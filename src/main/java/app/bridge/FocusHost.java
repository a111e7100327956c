/*
 * setFocusPoint stores the id and returns it, so callers receive what they sent.
 */
package app.bridge;

/** Keeps the camera that focus points go to; answers the id now in focus. */
public class FocusHost implements Messages.FocusHostApi {
  public Long cameraId;

  public Long setFocusPoint(Long cameraId) {
    return this.cameraId = cameraId;
  }
}
