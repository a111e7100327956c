// Stand-in for the camera library's mutable tag bundle.
package h0;

import java.util.HashMap;

public class i1_2 extends a2_2 {
    i1_2() {
        super(new HashMap<>());
    }

    public static i1_2 c() {
        return new i1_2();
    }
}
