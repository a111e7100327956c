// Stand-in for the camera interop capture request options.
package d0;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Map<Object, Object> a = new HashMap<>();
}
