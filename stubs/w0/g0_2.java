// Stand-in for the video library's video capture use case: app.camera.video.RecordingUseCase under its short names.
package w0;

import java.util.concurrent.atomic.AtomicReference;

public class g0_2 extends app.camera.video.RecordingUseCase {
    public final AtomicReference<Object> B = output;

    public static Object k(AtomicReference<Object> output) {
        return unwrap(output);
    }
}
