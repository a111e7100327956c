// Stand-in for the camera library's resolution info.
package vh;

public class t1_2 {
    public final android.util.Size a;

    public t1_2(android.util.Size a) {
        this.a = a;
    }
}
