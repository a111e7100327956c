// Stand-in for the camera plugin's value stream: a value and the sink that takes it.
package vh;

public class p_2 {
    public static class a_2 {}

    public interface b_2 {
        void e(a_2 value);
    }
}
