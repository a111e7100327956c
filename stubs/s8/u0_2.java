// Stand-in for the media player's listener set: the listener interface.
package s8;

import java.util.List;

public class u0_2 {
    public interface b_2 {
        default void g0(i0_2 state) {}

        default void p(List cues) {}
    }
}
