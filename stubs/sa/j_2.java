// Stand-in for the video frame release helper: frame period k and its adjusted value l, in ns.
package sa;

public class j_2 {
    public long k, l;

    public static class b_2 {
        /** Told that the display changed. */
        public interface a_2 {
            void h(android.view.Display display);
        }
    }
}
