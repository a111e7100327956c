// Stand-in for the media library's listener set (event type only).
package f3;

public class k {
    public interface a_2 {}
}
