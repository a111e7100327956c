// Stand-in for the camera library's surface request: its transformation info and listener.
package e0;

public class o1_2 {
    /** Transformation info: rotation a in degrees. */
    public static class d_2 {
        public final int a;

        public d_2(int a) {
            this.a = a;
        }

        public int c() {
            return a;
        }
    }

    public interface e_2 {
        void b(d_2 info);
    }
}
