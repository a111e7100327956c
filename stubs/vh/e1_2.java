// Stand-in for the camera plugin's LiveData host API: the current value.
package vh;

public class e1_2 implements b0_2.h0_2 {
    public b1_2 a;

    public e1_2(b1_2 a) {
        this.a = a;
    }

    public Object a(Long id, b0_2.j0_2 type) {
        return ((androidx.lifecycle.s_2) a.f(id)).a;
    }
}
