// Stand-in for the camera plugin's camera-control host API.
package vh;

public class m_2 implements b0_2.f_2 {
    public b1_2 c;
    public a_2 b;

    public m_2(b1_2 c, a_2 b) {
        this.c = c;
        this.b = b;
    }

    public e0.l_2 a(Long id) {
        return (e0.l_2) c.f(id);
    }

    /** Holds the context, once set. */
    public static class a_2 {
        public android.content.Context a;
    }
}
