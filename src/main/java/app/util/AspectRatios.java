/*
 * The default aspect ratio, 4:3, shared as one Rational.
 */
package app.util;

import android.util.Rational;

public final class AspectRatios {
  public static final Rational DEFAULT = new Rational(4, 3);
}
