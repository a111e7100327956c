// Stand-in for the event store: counts dropped events by source and reason.
package o8;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
    public static e8.c_2 f;
    public final Map<String, Long> a = new HashMap<>();

    public void k(long count, k8.c_2.a_2 reason, String source) {
        a.merge(source + "/" + reason, count, Long::sum);
    }

    public interface a_2 {
        Object apply(Object value);
    }
}
