// Stand-in for a marker interface.
package u0;

public final class a_2 {
    public interface a_3 {}
}
