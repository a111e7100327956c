package app.camera.camera2;

/** Told of camera2 session events. */
public interface EventCallback {}
