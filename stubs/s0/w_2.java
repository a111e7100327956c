// Stand-in for the camera library's surface processor node.
package s0;

public final class w_2 {
    /** Output config: rotation a in degrees, mirroring b. */
    public static final class d_2 {
        public final int a;
        public final boolean b;

        public d_2(int a, boolean b) {
            this.a = a;
            this.b = b;
        }

        public int d() {
            return a;
        }

        public boolean c() {
            return b;
        }
    }
}
