/*
 * Delivers a capture result by casting request to Callback and calling onCaptured with result. run
 * never reads kind, so every instance performs the same step whatever kind it was built with.
 */
package app.result;

/**
 * Hands a capture result to the request's callback; posted on the request's app executor.
 * Kind 5 here is the same step as x.u_2 kind 4 and tasks.TaskRunnable kind 7.
 */
public class ResultTask implements Runnable {
    /** The app callback a capture request carries. */
    public interface Callback {
        void onCaptured(Object result);
    }

    public final int kind;
    public final Object request, result;

    public ResultTask(int kind, Object request, Object result) {
        this.kind = kind;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        ((Callback) request).onCaptured(result);
    }
}
