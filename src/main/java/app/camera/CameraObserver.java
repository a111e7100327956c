/*
 * Declares an empty camera observer type with no methods.
 */
package app.camera;

public interface CameraObserver {}
