/*
 * Declares an empty camera callbacks type with no methods.
 */
package app.camera;

public interface CameraCallbacks {}
