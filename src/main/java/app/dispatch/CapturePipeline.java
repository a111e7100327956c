/*
 * Groups capture pipeline types; ResultListener's completer field is public and starts null.
 */
package app.dispatch;

/** Capture pipeline steps. */
public final class CapturePipeline {
    /** Holds the completer that CallbackDispatcher2 f kind 1 stores; nothing completes it here. */
    public static final class ResultListener {
        public h1.b_2.a_2 completer;
    }
}
