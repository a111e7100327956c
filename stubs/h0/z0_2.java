// Stand-in for the camera library's image output config: target resolution l and target rotation g.
package h0;

public interface z0_2 extends h0_2 {
    d_2 l = new d_2("targetResolution"), g = new d_2("targetRotation");

    default int N(int def) {
        return (Integer) a(g, def);
    }
}
