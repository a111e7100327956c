// Stand-in for the Firestore local documents result: largest batch id a, documents b.
package bf;

public final class g_2 {
    public final int a;
    public final oe.c_2<cf.i_2, cf.g_2> b;

    g_2(int a, oe.c_2<cf.i_2, cf.g_2> b) {
        this.a = a;
        this.b = b;
    }

    public static g_2 a(int batchId, oe.c_2<cf.i_2, cf.g_2> documents) {
        return new g_2(batchId, documents);
    }
}
