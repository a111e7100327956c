// Stand-in for the camera library's use case (target rotation, attached camera).
package e0;

public class i0_2 {
    public int a;
    public h0.z_2 b;
    public final a_2 n = new a_2();

    /** Sets the target rotation; true if it changed. */
    public boolean A(int rotation) {
        if (rotation == a) return false;
        a = rotation;
        return true;
    }

    public h0.z_2 c() {
        return b;
    }

    /** Relative rotation in degrees of the camera's sensor against the target rotation. */
    public Integer i(h0.z_2 camera, boolean unused) {
        return ((camera.a - a * 90) % 360 + 360) % 360;
    }

    public static class a_2 {
        public Object b;
    }
}
