// Stand-in for the camera plugin's id-and-list host API.
package vh;

import java.util.List;

public class q_2 implements b0_2.j_2 {
    public final b1_2 a;

    public q_2(b1_2 a) {
        this.a = a;
    }

    /** Keeps values under id and hands them back. */
    public Object a(Long id, List values) {
        a.a(id, values);
        return values;
    }
}
