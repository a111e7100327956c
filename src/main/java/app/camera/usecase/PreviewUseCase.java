/*
 * Stores the preview listener; setting it again replaces the earlier one.
 */
package app.camera.usecase;

import app.bridge.PreviewListener;

public class PreviewUseCase {
  public PreviewListener surfaceProvider;

  public void setSurfaceProvider(PreviewListener provider) {
    surfaceProvider = provider;
  }
}
