// Stand-in for the Firestore overlay: key a, batch id b, mutation c.
package df;

public final class k {
    public final cf.i_2 a;
    public final int b;
    public final Object c;

    public k(cf.i_2 a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public cf.i_2 a() {
        return a;
    }

    public int b() {
        return b;
    }

    public Object c() {
        return c;
    }
}
