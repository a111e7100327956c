// Stand-in for the camera library's future helpers.
package m0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class f_2 {
    /** Completes the completer with the future's outcome; with cancel set, cancelling the completer cancels the future. */
    public static <T> void f(boolean cancel, ld.d_2<T> future, h1.b_2.a_2<T> completer, Executor executor) {
        if (cancel) completer.a(() -> future.cancel(true), b8.a_2.h());
        future.addListener(() -> {
            try {
                completer.b(future.get());
            } catch (ExecutionException e) {
                completer.d(e.getCause());
            } catch (Exception e) {
                completer.d(e);
            }
        }, executor);
    }
}
