// Stand-in for the camera library's transform constants: a is the normalized rect.
package k0;

import android.graphics.RectF;

public final class o_2 {
    public static final RectF a = new RectF(-1, -1, 1, 1);
}
