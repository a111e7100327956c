// Stand-in for the fragment library's effects controller: pending (b) and running (c) operations.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public class m0_2 {
    public final ArrayList<c_2> b = new ArrayList<>(), c = new ArrayList<>();

    /** Applies an operation: it leaves the pending list and runs. */
    public void a(c_2 operation) {
        b.remove(operation);
        c.add(operation);
    }

    public static class c_2 {
        public d_2.g_2 completedEffect;
        /** The fragment's view, and the visibility that the operation leaves it with. */
        public View view;
        public int finalState = View.VISIBLE;

        /** Applies the final state to the fragment's view. */
        public void applyFinalState() {
            if (view != null) view.setVisibility(finalState);
        }

        /** Completes this operation's transition effect. */
        public void c(d_2.g_2 effect) {
            completedEffect = effect;
        }
    }

    public static class b_2 extends c_2 {
    }
}
