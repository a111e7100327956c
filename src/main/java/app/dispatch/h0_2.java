package app.dispatch;

/** Capture pipeline steps. */
public final class h0_2 {
    /** Holds the completer a that CallbackDispatcher2 f kind 1 stores; nothing completes it here. */
    public static final class e_2 {
        public h1.b_2.a_2 a;
    }
}
