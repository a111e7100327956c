// Stand-in for the consumer interface.
package f3;

public interface d_2 {
    void accept(Object value);
}
