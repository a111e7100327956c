// Stand-in for the App Check token refresher: c is the next refresh time (ms).
package td;

public final class h_2 {
    public long c;
}
