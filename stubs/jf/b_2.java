// Stand-in for the components library's provider.
package jf;

public interface b_2<T> {
    T get();
}
