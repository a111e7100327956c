// Stand-in for the camera plugin's one-id lookup host API.
package vh;

public class n_2 implements b0_2.g_2 {
    public final b1_2 a;

    public n_2(b1_2 a) {
        this.a = a;
    }

    /** The instance under id. */
    public Object b(Long id) {
        return a.f(id);
    }
}
