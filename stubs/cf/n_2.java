// Stand-in for the Firestore mutable document.
package cf;

public class n_2 extends g_2 {
    public n_2(i_2 key, int state, r_2 readTime) {
        super(key, state, readTime);
    }

    /** A document of unknown state for key. */
    public static n_2 m(i_2 key) {
        return new n_2(key, UNKNOWN, new r_2(0));
    }
}
