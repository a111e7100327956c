// Stand-in for the camera library's image helpers.
package r0;

import android.util.Rational;

public final class b_2 {
    /** The aspect ratio after turning by degrees: inverted for 90 and 270. */
    public static Rational a(int degrees, Rational ratio) {
        return degrees == 90 || degrees == 270 ? new Rational(ratio.getDenominator(), ratio.getNumerator()) : ratio;
    }
}
