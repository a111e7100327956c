// Stand-in for the media extractor's seek map (time to sample).
package x8;

public class a_2 {
    public interface d_2 {
        long b(long timeUs);
    }
}
