// Stand-in for the camera library's read-only option bundle.
package h0;

import java.util.HashMap;
import java.util.Map;

public class k1_2 implements g2_2 {
    public final Map<d_2, Object> b = new HashMap<>();

    /** A copy of the options of config. */
    public static k1_2 P(k1_2 config) {
        k1_2 copy = new k1_2();
        copy.b.putAll(config.b);
        return copy;
    }

    @Override
    public Object a(d_2 key, Object def) {
        return b.containsKey(key) ? b.get(key) : def;
    }
}
