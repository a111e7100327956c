// Stand-in for a bundle receiver.
package ce;

public interface a_2 {
    void c(android.os.Bundle bundle);
}
