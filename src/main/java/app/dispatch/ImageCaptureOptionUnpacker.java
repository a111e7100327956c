/*
 * Exposes one shared instance; the class keeps no per-instance state.
 */
package app.dispatch;

/** Capture-option unpacker for image capture; INSTANCE is the shared instance. */
public final class ImageCaptureOptionUnpacker {
    public static final ImageCaptureOptionUnpacker INSTANCE = new ImageCaptureOptionUnpacker();
}
