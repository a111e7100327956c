// Stand-in for the camera plugin's value sink.
package gh;

public class a_2 {
    public interface b_2 {
        void b(vh.p_2.a_2 value);
    }
}
