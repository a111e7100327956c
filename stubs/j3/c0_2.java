// Stand-in for the media player core (its static mode).
package j3;

public class c0_2 {
    public static int f0;
}
