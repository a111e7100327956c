/*
 * Tracks capture-session requests through a shared Buffer. Each handler adds itself to the
 * buffer's pending set while it is being constructed, and onSessionFinished later records the
 * session's result.
 */
package app.dispatch;

import java.util.HashSet;
import java.util.Set;

/** A capture-session request, pending in its buffer until the session finishes. */
public class RequestHandler {
    public final Buffer buffer;
    public StateCallback stateCallback;
    public RequestResult result;

    public RequestHandler(Buffer buffer, StateCallback stateCallback) {
        this.buffer = buffer;
        this.stateCallback = stateCallback;
        // The buffer's sets are plain HashSets shared by every handler, so additions take the
        // buffer's lock.
        synchronized (buffer.lock) {
            buffer.pending.add(this);
        }
    }

    public void onSessionFinished(RequestResult r) {
        result = r;
    }

    public static class Buffer {
        public final Object lock = new Object();
        public final Set<RequestHandler> pending = new HashSet<>(), active = new HashSet<>();
    }

    public interface StateCallback {
        void onClosed(RequestResult r);
    }
}
