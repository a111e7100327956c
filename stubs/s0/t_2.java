// Stand-in for the camera library's surface output edge (rotation, settable future).
package s0;

public class t_2 {
    public int a, b;

    /** Sets the rotation degrees and mirroring of the output. */
    public void g(int degrees, int mirroring) {
        a = degrees;
        b = mirroring;
    }

    /** A future completed through its completer p. */
    public static class a_2 {
        public h1.b_2.a_2 p;
    }
}
