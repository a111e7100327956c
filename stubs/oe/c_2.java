// Stand-in for the Firestore immutable sorted map.
package oe;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mutable TreeMap in this stub; Firestore's ImmutableSortedMap returns new maps from insert and
 * remove.
 */
public class c_2<K, V> extends TreeMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Iterator<Map.Entry<K, V>> iterator() {
        return entrySet().iterator();
    }
}
