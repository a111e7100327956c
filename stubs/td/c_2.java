// Stand-in for the App Check manager: current token, refresher, listeners and token storage.
package td;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Keeps only the executor, refresher, listener lists and preferences holder; no token is fetched
 * here.
 */
public final class c_2 {
    public final Executor h;
    public final h_2 e = new h_2();
    public final List<sd.c_2.a_2> c = new ArrayList<>();
    public final List<vd.a_2> b = new ArrayList<>();
    public final a_2 d;
    public sd.a_2 k;

    public c_2(Context context, Executor h) {
        this.h = h;
        d = new a_2(() -> context.getSharedPreferences("com.google.firebase.appcheck.store", Context.MODE_PRIVATE));
    }

    /** Token storage. */
    public static final class a_2 {
        public final gd.p_2<SharedPreferences> a;

        a_2(gd.p_2<SharedPreferences> a) {
            this.a = a;
        }
    }
}
