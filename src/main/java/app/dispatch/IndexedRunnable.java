/*
 * A Runnable that carries a kind, a target and an argument. run ignores kind, casts the target to
 * a CameraControl and empties its options, then completes the argument with null, so whoever waits
 * on it sees the options already cleared.
 */
package app.dispatch;

import app.camera.interop.CameraControl;
import app.concurrent.Futures;

/** Work posted to an executor; kind picks the job. */
public final class IndexedRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object arg;

  public IndexedRunnable(int kind, Object target, Object arg) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override public void run() {
    // Kind 1, the only one: clear the control's capture request options, then complete.
    ((CameraControl) target).options.clear();
    ((Futures.Completer) arg).b(null);
  }
}
