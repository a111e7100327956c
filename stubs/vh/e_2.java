// Stand-in for the camera plugin's interop-control host API: instance manager a, context holder b.
package vh;

public class e_2 implements b0_2.d_2 {
    public final b1_2 a;
    public final a_2 b;

    public e_2(b1_2 a, a_2 b) {
        this.a = a;
        this.b = b;
    }

    public static class a_2 extends m_2.a_2 {}
}
