// Stand-in for the fragment library's default effects controller.
package androidx.fragment.app;

public class d_2 extends m0_2 {
    public static class g_2 {
    }
}
