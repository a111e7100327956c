/*
 * Tracks the running focus-and-metering action for a camera. Cancelling drops that action before
 * the caller's completer is signalled, so whoever waits on the completer already sees
 * runningAction as null.
 */
package app.dispatch;

import java.util.concurrent.Executor;

/** Focus and metering of a camera; runningAction is the running action, null when none. */
public final class FocusMeteringControl {
    public final Executor executor;
    public Object runningAction;

    public FocusMeteringControl(Executor executor) {
        this.executor = executor;
    }

    /** Cancels the running action, then completes the completer with null. */
    public void cancelFocusAndMetering(h1.b_2.a_2 completer) {
        runningAction = null;
        completer.b(null);
    }
}
