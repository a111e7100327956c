// Stand-in for the media extractor's stream metadata: sample rate e, sample count j.
package x8;

public class o_2 {
    public int e;
    public long j;
}
