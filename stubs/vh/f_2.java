// Stand-in for the camera plugin's camera-info host API.
package vh;

public class f_2 implements b0_2.e_2 {
    public b1_2 b;
    public Object c;

    public f_2(b1_2 b, Object c) {
        this.b = b;
        this.c = c;
    }
}
