// Stand-in for the Firestore index offset: read time c, document key d, largest batch id e.
package cf;

public final class b_2 implements Comparable<b_2> {
    public static final b_2 a = new b_2(new r_2(0), new i_2(""), -1);
    public final r_2 c;
    public final i_2 d;
    public final int e;

    public b_2(r_2 c, i_2 d, int e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public int compareTo(b_2 o) {
        int r = c.compareTo(o.c);
        if (r == 0) r = d.compareTo(o.d);
        return r != 0 ? r : Integer.compare(e, o.e);
    }

    public String toString() {
        return "IndexOffset{" + c.a + ", " + d.path + ", " + e + "}";
    }
}
