// Stand-in for the messaging library's entry point (auto-init flag, start).
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    public static a_2 m;
    public final Context c;
    public final Object d;
    public boolean e, f;

    public FirebaseMessaging(Context c, Object d, boolean autoInit) {
        this.c = c;
        this.d = d;
        e = autoInit;
    }

    public boolean k() {
        return e;
    }

    /** Starts the messaging work. */
    public void h() {
        f = true;
    }
}
