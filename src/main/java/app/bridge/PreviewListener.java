/*
 * Pairs a PreviewHost with one SurfaceProducer; PreviewUseCase keeps the pair through
 * setSurfaceProvider.
 */
package app.bridge;

import io.flutter.view.TextureRegistry;

/** The surface provider a preview draws into: the host's Flutter surface. */
public class PreviewListener {
  public final PreviewHost host;
  public final TextureRegistry.SurfaceProducer producer;

  public PreviewListener(PreviewHost host, TextureRegistry.SurfaceProducer producer) {
    this.host = host;
    this.producer = producer;
  }
}
