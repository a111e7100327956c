// Stand-in for the Flutter engine's renderer: hands out numbered surfaces.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
  /** A surface of this renderer. */
  public static final class d_2 implements TextureRegistry.SurfaceProducer {
    public final long id;
    public boolean released;

    d_2(long id) {
      this.id = id;
    }

    @Override public long id() {
      return id;
    }

    /**
     * Only flags the call; the engine's producer also frees its surface and texture.
     */
    @Override public void release() {
      released = true;
    }
  }

  public long nextId;

  public TextureRegistry.SurfaceProducer c() {
    return new d_2(nextId++);
  }
}
