// Stand-in for the plugin's platform helpers (warning log, direct executor).
package b8;

import android.util.Log;
import java.util.concurrent.Executor;

public class a_2 {
    public static Executor h() {
        return Runnable::run;
    }

    public static void p(String message) {
        Log.w("b8", message);
    }
}
