// Stand-in for the camera plugin's image-capture host API.
package vh;

public class y0_2 implements b0_2.a0_2 {
    public final b1_2 a;

    public y0_2(b1_2 a) {
        this.a = a;
    }
}
