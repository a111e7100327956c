// Stand-in for the camera library's mutable option bundle.
package h0;

public class g1_2 extends k1_2 {
    public static g1_2 Q() {
        return new g1_2();
    }

    public void T(d_2 key, Object value) {
        b.put(key, value);
    }
}
