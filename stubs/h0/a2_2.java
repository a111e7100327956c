// Stand-in for the camera library's tag bundle.
package h0;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class a2_2 {
    public static final a2_2 b = new a2_2(new HashMap<>());
    public final Map<String, Object> c;

    public a2_2(Map<String, Object> c) {
        this.c = c;
    }

    public Set<String> b() {
        return c.keySet();
    }

    public Object a(String key) {
        return c.get(key);
    }
}
