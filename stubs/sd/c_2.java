// Stand-in for the App Check token listeners.
package sd;

public final class c_2 {
    /** Told that a new token arrived. */
    public interface a_2 {
        void a();
    }
}
