package app.camera.quirk;

/** A device quirk that code can work around. */
public interface Quirk {}
