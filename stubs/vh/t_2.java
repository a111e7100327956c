// Stand-in for the camera plugin's capture-request-options host API.
package vh;

import java.util.HashMap;
import java.util.Map;

public class t_2 implements b0_2.o_2 {
    public b1_2 a;

    public t_2(b1_2 a) {
        this.a = a;
    }

    /** Registers a copy of the options under id. */
    public void a(Long id, Map options) {
        a.a(id, new HashMap<>(options));
    }
}
