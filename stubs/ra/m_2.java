// Stand-in for the media library's listener set: one event for a listener.
package ra;

public class m_2 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
