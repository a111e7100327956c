// Stand-in for the Firestore document: app.doc.Document with read time f and local-mutation flag g.
package cf;

public class g_2 extends app.doc.Document {
    public final r_2 f;
    public boolean g;

    public g_2(i_2 key, int state, r_2 readTime) {
        super(key, state);
        f = readTime;
    }

    /** Whether local writes are pending. */
    public boolean e() {
        return g;
    }
}
