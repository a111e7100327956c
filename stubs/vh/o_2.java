// Stand-in for the camera plugin's camera-state host API (its LiveData).
package vh;

public class o_2 implements b0_2.h_2 {
    public b1_2 b;
    public d1_2 c;

    public o_2(b1_2 b, d1_2 c) {
        this.b = b;
        this.c = c;
    }
}
