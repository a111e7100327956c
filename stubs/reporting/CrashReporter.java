// Stand-in for Crashlytics' entry point: the controller's report decision and its outcome.
package reporting;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();
    public final Core core = new Core();

    /**
     * Gives this one instance with no app initialized, where Firebase's would throw.
     */
    public static CrashReporter getInstance() {
        return instance;
    }

    public static class Core {
        public final Controller controller = new Controller();
    }

    public static class Controller {
        public final TaskCompletionSource<Boolean> reportAction = new TaskCompletionSource<>();
        public final TaskCompletionSource<Void> reportsHandled = new TaskCompletionSource<>();
    }
}
