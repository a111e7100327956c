// Stand-in for the Firestore index manager, in memory: offsets a by collection group, least recently updated first; index b.
package bf;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 {
    public final Map<String, cf.b_2> a = new LinkedHashMap<>();
    public final Map<cf.i_2, cf.g_2> b = new HashMap<>();

    /** The collection group to backfill next, or null. */
    public String e() {
        return a.isEmpty() ? null : a.keySet().iterator().next();
    }

    public cf.b_2 l(String group) {
        return a.getOrDefault(group, cf.b_2.a);
    }

    public void i(oe.c_2<cf.i_2, cf.g_2> documents) {
        b.putAll(documents);
    }

    public void j(String group, cf.b_2 offset) {
        a.remove(group);
        a.put(group, offset);
    }
}
