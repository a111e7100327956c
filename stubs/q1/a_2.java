// Stand-in for the context compat helper.
package q1;

import android.content.Context;
import java.util.concurrent.Executor;

public final class a_2 {
    public static Executor getMainExecutor(Context context) {
        // Calls Context.getMainExecutor, which exists only from API 28.
        // ContextCompat.getMainExecutor also covers older versions.
        return context.getMainExecutor();
    }
}
