// Stand-in for the camera plugin's two-id lookup host API.
package vh;

import java.util.Arrays;

public class n1_2 implements b0_2.u0_2 {
    public final b1_2 a;

    public n1_2(b1_2 a) {
        this.a = a;
    }

    /** The instances under both ids. */
    public Object c(Long first, Long second) {
        return Arrays.asList(a.f(first), a.f(second));
    }
}
