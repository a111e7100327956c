// Stand-in for the camera library's thread checks.
package k0;

import android.os.Looper;

public class n_2 {
    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
