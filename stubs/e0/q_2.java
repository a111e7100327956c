// Stand-in for the camera library's camera info: its camera-state LiveData.
package e0;

public class q_2 {
    public final androidx.lifecycle.s_2<s_2> a = new androidx.lifecycle.s_2<>();

    public androidx.lifecycle.s_2<s_2> f() {
        return a;
    }
}
