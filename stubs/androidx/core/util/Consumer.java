// Stand-in for the core library's value consumer.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
