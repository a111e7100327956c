// Stand-in for the futures helper: a_2 hands a finished future's outcome to a callback.
package ld;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class c_2 {
    public static final class a_2<V> implements Runnable {
        public final Future<V> a;
        public final b_2<? super V> b;

        public a_2(Future<V> future, b_2<? super V> callback) {
            a = future;
            b = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                // get() here waits for the future and is not told apart from interruption, where
                // the real helper reads a future already done.
                value = a.get();
            } catch (ExecutionException e) {
                b.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                b.onFailure(t);
                return;
            }
            b.onSuccess(value);
        }
    }
}
