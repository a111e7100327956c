package app.dispatch;

/** Default capture-option unpacker; a is the shared instance. */
public final class e0_2 {
    public static final e0_2 a = new e0_2();
}
