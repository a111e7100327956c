// Stand-in for the media library's utilities.
package ra;

public class a0_2 {
    public static long j(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
