/*
 * Holds one auto-focus completer field, which is null until assigned.
 */
package app.dispatch;

import app.concurrent.Futures;

/** A camera2 camera; afCompleter completes when auto focus locks. */
public class Camera2Camera {
  public Futures.Completer<Void> afCompleter;
}
