// Stand-in for the camera characteristics wrapper.
package y;

import android.hardware.camera2.CameraCharacteristics;

public class r_2 {
    public final CameraCharacteristics b;

    public r_2(CameraCharacteristics b) {
        this.b = b;
    }

    /**
     * Reads straight through, no caching.
     */
    public <T> T a(CameraCharacteristics.Key<T> key) {
        return b.get(key);
    }
}
