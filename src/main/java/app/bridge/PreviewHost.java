/*
 * Holds the shared InstanceManager and the Flutter TextureRegistry; surfaceProducer is null until
 * assigned.
 */
package app.bridge;

import io.flutter.view.TextureRegistry;

public class PreviewHost implements Messages.PreviewHostApi {
  public final InstanceManager instanceManager;
  public final TextureRegistry renderer;
  public TextureRegistry.SurfaceProducer surfaceProducer;

  public PreviewHost(InstanceManager instanceManager, TextureRegistry renderer) {
    this.instanceManager = instanceManager;
    this.renderer = renderer;
  }
}
