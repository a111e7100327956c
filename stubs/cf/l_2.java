// Stand-in for the Firestore field index.
package cf;

public final class l_2 {
    public static final class a_2 {
        /** The offset just after doc, with no batch id. */
        public static b_2 e(g_2 doc) {
            return new b_2(doc.f, (i_2) doc.key, -1);
        }
    }
}
