// Stand-in for the callback-to-future adapter: a resolver gets a completer, which is also the future it completes.
package h1;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class b_2 {
    /** Attaches the completer and returns a tag naming the operation. */
    public interface c_2 {
        Object f(a_2 completer);
    }

    public static <T> ld.d_2<T> a(c_2 resolver) {
        a_2<T> completer = new a_2<>();
        try {
            completer.tag = resolver.f(completer);
        } catch (Exception e) {
            completer.d(e);
        }
        return completer;
    }

    public static class a_2<T> extends CompletableFuture<T> implements ld.d_2<T> {
        public Object tag;

        public boolean b(T value) {
            return complete(value);
        }

        public boolean d(Throwable t) {
            return completeExceptionally(t);
        }

        /** Runs listener on executor if the future is cancelled. */
        public void a(Runnable listener, Executor executor) {
            whenComplete((v, t) -> {
                if (isCancelled()) executor.execute(listener);
            });
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((v, t) -> executor.execute(listener));
        }
    }
}
