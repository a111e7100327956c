// Stand-in for the camera plugin's instance manager: app.bridge.InstanceManager under its short names.
package vh;

import java.util.Map;

public class b1_2 extends app.bridge.InstanceManager {
    public Object f(Long id) {
        return getInstance(id);
    }

    public void a(long id, Object instance) {
        addInstance(id, instance);
    }

    public boolean d(Object instance) {
        return e(instance) != null;
    }

    /** Id of a known instance, else null. */
    public Long e(Object instance) {
        for (Map.Entry<Long, Object> e : instances.entrySet()) if (e.getValue() == instance) return e.getKey();
        return null;
    }

    /** Adds an instance made on this side under a free id. */
    public Long b(Object instance) {
        // Adds duplicates too; the plugin throws when the instance is already held.
        long id = instances.size();
        while (instances.containsKey(id)) id++;
        a(id, instance);
        return id;
    }
}
