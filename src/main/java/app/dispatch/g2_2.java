package app.dispatch;

/** Capture-option unpacker for image capture; c is the shared instance. */
public final class g2_2 {
    public static final g2_2 c = new g2_2();
}
