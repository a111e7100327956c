package app.dispatch;

import java.util.concurrent.Executor;

/** Focus and metering of a camera; a is the running focus/metering action, null when none. */
public final class f2_2 {
    public final Executor b;
    public Object a;

    public f2_2(Executor b) {
        this.b = b;
    }

    /** Cancels the running action, then completes the completer with null. */
    public void c(h1.b_2.a_2 completer) {
        a = null;
        completer.b(null);
    }
}
