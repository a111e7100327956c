// Stand-in for a library callback holder (type only).
package qh;

public class g_2 {
    public interface a_2 {}
}
