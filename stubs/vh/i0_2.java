// Stand-in for the camera plugin's void result callback: app.bridge.PictureResultCallback under its short name.
package vh;

import java.util.ArrayList;

public class i0_2 extends app.bridge.PictureResultCallback {
    public i0_2(ArrayList wrapped, rh.a_2 reply) {
        super(wrapped, reply);
    }
}
