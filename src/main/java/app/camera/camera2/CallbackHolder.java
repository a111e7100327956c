/*
 * Stores the given callback array itself, so changes to its elements show here.
 */
package app.camera.camera2;

/** The camera2 event callbacks of a use case. */
public class CallbackHolder {
  public final EventCallback[] callbacks;

  public CallbackHolder(EventCallback[] callbacks) {
    this.callbacks = callbacks;
  }
}
