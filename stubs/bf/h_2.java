// Stand-in for the Firestore local documents view over an in-memory document cache a and overlay cache c.
package bf;

import cf.i_2;
import cf.n_2;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class h_2 {
    public final a_2 a = new a_2();
    public final b_2 c = new b_2();

    /** Adds the cached overlay of each key that has none in overlays. */
    public void f(Map<i_2, df.k> overlays, Set<i_2> keys) {
        for (i_2 key : keys) if (!overlays.containsKey(key) && c.a.containsKey(key)) overlays.put(key, c.a.get(key));
    }

    /** The documents in key order; those with an overlay are marked as locally changed. */
    public oe.c_2<i_2, cf.g_2> a(Map<i_2, n_2> documents, Map<i_2, df.k> overlays, Set<i_2> unused) {
        oe.c_2<i_2, cf.g_2> view = new oe.c_2<>();
        for (n_2 doc : documents.values()) {
            doc.g |= overlays.containsKey(doc.key);
            view.put((i_2) doc.key, doc);
        }
        return view;
    }

    public static final class a_2 {
        public final Map<i_2, n_2> a = new HashMap<>();

        /** Up to limit documents of group past offset, in offset order. */
        public Map<i_2, n_2> e(String group, cf.b_2 offset, int limit) {
            Map<i_2, n_2> found = new HashMap<>();
            a.values().stream().filter(d -> ((i_2) d.key).a().equals(group) && cf.l_2.a_2.e(d).compareTo(offset) > 0)
                    .sorted(Comparator.comparing(cf.l_2.a_2::e)).limit(limit).forEach(d -> found.put((i_2) d.key, d));
            return found;
        }

        public n_2 g(i_2 key) {
            return a.containsKey(key) ? a.get(key) : n_2.m(key);
        }
    }

    public static final class b_2 {
        public final Map<i_2, df.k> a = new HashMap<>();

        /** Up to limit overlays of group with a batch id above batchId, lowest first. */
        public Map<i_2, df.k> c(int batchId, int limit, String group) {
            Map<i_2, df.k> found = new HashMap<>();
            a.values().stream().filter(o -> o.b > batchId && o.a.a().equals(group)).sorted(Comparator.comparingInt(o -> o.b))
                    .limit(limit).forEach(o -> found.put(o.a, o));
            return found;
        }
    }
}
