// Stand-in for the camera plugin's host API that registers (value, list) under an id.
package vh;

import java.util.Arrays;
import java.util.List;

public class p1_2 implements b0_2.v0_2 {
    public b1_2 a;

    public p1_2(b1_2 a) {
        this.a = a;
    }

    public void a(Long id, Long value, List list) {
        a.a(id, Arrays.asList(value, list));
    }
}
