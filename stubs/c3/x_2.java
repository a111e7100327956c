// Stand-in for the media player's listener.
package c3;

public class x_2 {
    public interface b_2 {
        void G(boolean playWhenReady, int reason);
    }
}
