// Stand-in for the lifecycle library's LiveData: holds the value a.
package androidx.lifecycle;

public class s_2<T> {
    public T a;
}
