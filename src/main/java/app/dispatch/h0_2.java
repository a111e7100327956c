package app.dispatch;

/** Capture pipeline steps. */
public final class h0_2 {
    /** Waits for a 3A result; a completes when it arrives. */
    public static final class e_2 {
        public h1.b_2.a_2 a;
    }
}
