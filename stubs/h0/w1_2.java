// Stand-in for the camera library's stream spec constants: a is the unspecified frame-rate range.
package h0;

import android.util.Range;

public final class w1_2 {
    public static final Range<Integer> a = new Range<>(0, 0);
}
