// Stand-in for the exception receiver.
package o3;

public final class e_2 {
    public interface a_2 {
        void e(Exception e);
    }
}
