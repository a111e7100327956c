// Stand-in for the camera plugin's resolution-info host API: instance manager a, proxy b.
package vh;

public class u1_2 implements b0_2.a1_2 {
    public final b1_2 a;
    public final Object b;

    public u1_2(b1_2 a, Object b) {
        this.a = a;
        this.b = b;
    }
}
