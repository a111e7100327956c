// Stand-in for a supplier interface.
package p8;

public final class b_2 {
    public interface a_2 {
        Object h();
    }
}
