// Stand-in for the media player's playback info: play-when-ready e and its change reason l.
package j3;

public class t0_2 {
    public boolean e;
    public int l;
}
