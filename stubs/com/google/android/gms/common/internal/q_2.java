// Stand-in for the services library's precondition helper.
package com.google.android.gms.common.internal;

public final class q_2 {
  public static <T> T i(T reference) {
    if (reference == null) throw new NullPointerException("null reference");
    return reference;
  }
}
