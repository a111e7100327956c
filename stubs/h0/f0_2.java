// Stand-in for the camera library's capture config.
package h0;

import android.util.Range;
import java.util.List;

public final class f0_2 {
    public static final d_2 i = new d_2("rotation");
    public final List a, e;
    public final k1_2 b;
    public final int c;
    public final Range<Integer> d;
    public final boolean f;
    public final a2_2 g;
    public final Object h;

    public f0_2(List surfaces, k1_2 options, int template, Range<Integer> fps, List callbacks, boolean zsl, a2_2 tags,
            Object result) {
        a = surfaces;
        b = options;
        c = template;
        d = fps;
        e = callbacks;
        f = zsl;
        g = tags;
        h = result;
    }
}
