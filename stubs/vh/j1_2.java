// Stand-in for the camera plugin's host API that answers the instance under an id.
package vh;

public class j1_2 implements b0_2.q0_2 {
    public b1_2 a;

    public j1_2(b1_2 a) {
        this.a = a;
    }

    public Object a(Long id) {
        return a.f(id);
    }
}
