/*
 * Marks a type as a camera filter; it declares no methods.
 */
package app.camera.usecase;

public interface CameraFilter {}
