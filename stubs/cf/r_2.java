// Stand-in for the Firestore snapshot version (a: microseconds).
package cf;

public final class r_2 implements Comparable<r_2> {
    public final long a;

    public r_2(long a) {
        this.a = a;
    }

    public int compareTo(r_2 o) {
        return Long.compare(a, o.a);
    }
}
