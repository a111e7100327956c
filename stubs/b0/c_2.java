// Stand-in for the camera library's characteristics reader.
package b0;

import android.hardware.camera2.CameraCharacteristics;

public interface c_2 {
    Object c(CameraCharacteristics.Key key);
}
