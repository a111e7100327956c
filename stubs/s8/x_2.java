// Stand-in for the media player core (its static mode).
package s8;

public class x_2 {
    public static int c0;
}
