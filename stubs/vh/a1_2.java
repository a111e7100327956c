// Stand-in for the camera plugin's image-proxy host API.
package vh;

public class a1_2 implements b0_2.c0_2 {
    public b1_2 a;

    public a1_2(b1_2 a) {
        this.a = a;
    }
}
