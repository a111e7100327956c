// Stand-in for the dependency provider.
package gd;

public interface p_2<T> {
    T get();
}
