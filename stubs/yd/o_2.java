// Stand-in for the Firebase components' lazy set: providers wait in a until the set b is resolved.
package yd;

import java.util.HashSet;
import java.util.Set;

public class o_2<T> {
    public final Set<jf.b_2<T>> a = new HashSet<>();
    public volatile Set<T> b;
}
