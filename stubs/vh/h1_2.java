// Stand-in for the camera plugin's host API that creates a_2 objects.
package vh;

public class h1_2 implements b0_2.n0_2 {
    public final Object a, c;
    public final b1_2 b;

    public h1_2(Object a, b1_2 b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Object made for the other side: flutter API a, instance manager b. */
    public static class a_2<T> {
        public final Object a;
        public final b1_2 b;

        public a_2(Object a, b1_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
