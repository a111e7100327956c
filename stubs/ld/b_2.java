// Stand-in for the future callback: told how a future ended.
package ld;

public interface b_2<V> {
    void onSuccess(V value);

    void onFailure(Throwable t);
}
