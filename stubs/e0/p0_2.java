// Stand-in for the camera library's image capture use case: config f, crop aspect ratio r.
package e0;

import android.util.Rational;

public class p0_2 {
    public h0.k1_2 f;
    public Rational r;

    /** The result of a saved capture. */
    public static class h_2 {
    }

    public p0_2(h0.k1_2 f) {
        this.f = f;
    }

    /** Sets the target rotation; true if it changed. */
    public boolean A(int rotation) {
        if (f.N(-1) == rotation) return false;
        h0.g1_2 config = h0.g1_2.Q();
        config.b.putAll(f.b);
        config.T(h0.z0_2.g, rotation);
        f = config;
        return true;
    }
}
