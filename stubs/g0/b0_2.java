// Stand-in for the camera library's image-capture request state.
package g0;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class b0_2 {
    /** The request: a() is the app's executor. */
    public interface a_2 {
        Executor a();
    }

    public a_2 a;
    public boolean g;
    public Future<?> c;
    /** Completer of the "CaptureCompleteFuture". */
    public h1.b_2.a_2 e;

    public b0_2(a_2 request, Future<?> captureFuture) {
        a = request;
        c = captureFuture;
    }

    /** Marks the capture complete. */
    public void a() {
        if (e != null) e.b(null);
    }
}
