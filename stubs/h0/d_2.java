// Stand-in for the camera library's config option key.
package h0;

public final class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
