/*
 * Carries one active flag, fixed at construction.
 */
package app.camera.usecase;

public class StateResult {
  public final boolean active;

  public StateResult(boolean active) {
    this.active = active;
  }
}
