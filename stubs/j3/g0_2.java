// Stand-in for the media player's listener holder (type only).
package j3;

public class g0_2 {
    public interface e_2 {}
}
