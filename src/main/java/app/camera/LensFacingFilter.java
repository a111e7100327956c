/*
 * Stores the lens facing value that SelectorHostApiImpl passes when facing is not 0.
 */
package app.camera;

import app.camera.usecase.CameraFilter;

/** Keeps cameras whose lens faces lensFacing. */
public class LensFacingFilter implements CameraFilter {
  public final int lensFacing;

  public LensFacingFilter(int lensFacing) {
    this.lensFacing = lensFacing;
  }
}
