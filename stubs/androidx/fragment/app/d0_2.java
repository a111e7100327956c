// Stand-in for the fragment library's transition helper.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public class d0_2 {
    public static void a(int visibility, ArrayList<View> views) {
        for (View v : views) v.setVisibility(visibility);
    }
}
