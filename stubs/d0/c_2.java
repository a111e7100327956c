// Stand-in for the camera interop control: app.camera.interop.CameraControl that adds options.
package d0;

import java.util.concurrent.Executor;

public class c_2 extends app.camera.interop.CameraControl {
    public c_2(Executor executor) {
        super(executor);
    }

    /** Adds the options on the executor; the future completes once they are in. */
    public ld.d_2 a(f_2 add) {
        return h1.b_2.a(completer -> {
            executor.execute(() -> {
                options.putAll(add.a);
                completer.b(null);
            });
            return "addCaptureRequestOptions";
        });
    }
}
