// Stand-in for the Firestore index backfiller: index manager c, documents view d, documents per pass e.
package bf;

public final class e_2 {
    public final gd.p_2<f_2> c;
    public final gd.p_2<h_2> d;
    public final int e;

    public e_2(f_2 indexManager, h_2 view, int e) {
        c = () -> indexManager;
        d = () -> view;
        this.e = e;
    }
}
