// Stand-in for the Flutter engine's texture registry.
package io.flutter.view;

public interface TextureRegistry {
  interface SurfaceProducer {
    long id();

    void release();
  }
}
