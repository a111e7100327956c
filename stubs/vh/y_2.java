// Stand-in for the camera plugin's fallback-strategy host API (quality and rule, both int enums).
package vh;

public class y_2 implements b0_2.u_2 {
    public b1_2 a;

    public y_2(b1_2 a) {
        this.a = a;
    }

    public void a(Long id, int quality, int rule) {
        a.a(id, new int[] {quality, rule});
    }
}
