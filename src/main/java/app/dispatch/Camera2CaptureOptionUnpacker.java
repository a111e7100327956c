/*
 * Has no state, so one shared instance serves every caller.
 */
package app.dispatch;

/** Default capture-option unpacker; INSTANCE is the shared instance. */
public final class Camera2CaptureOptionUnpacker {
    public static final Camera2CaptureOptionUnpacker INSTANCE = new Camera2CaptureOptionUnpacker();
}
