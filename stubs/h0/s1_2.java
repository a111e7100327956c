// Stand-in for the camera library's session config.
package h0;

import java.util.List;

public final class s1_2 {
    public final List a, b, c, d, e;
    public final f0_2 f;
    public final Object g;

    public s1_2(List surfaces, List deviceStateCallbacks, List sessionStateCallbacks, List captureCallbacks,
            List errorListeners, f0_2 repeating, Object inputConfig) {
        a = surfaces;
        b = deviceStateCallbacks;
        c = sessionStateCallbacks;
        d = captureCallbacks;
        e = errorListeners;
        f = repeating;
        g = inputConfig;
    }
}
