// Stand-in for the listenable future: a Future that runs listeners once done.
package ld;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface d_2<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
