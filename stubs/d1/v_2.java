// Stand-in for the encoder: its executor, input buffers and buffer provider.
package d1;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class v_2 {
    public Executor h;

    public v_2(Executor h) {
        this.h = h;
    }

    /** Acquires an input buffer: a future that already holds a fresh buffer. */
    public ld.d_2<y_2> a() {
        h1.b_2.a_2<y_2> f = new h1.b_2.a_2<>();
        f.b(new y_2());
        return f;
    }

    /** Buffer provider: state b, pending buffer futures c. */
    public static class b_2 {
        public v_2 this$0;
        public y0.c_2.a_2 b = y0.c_2.a_2.ACTIVE;
        public final Set<ld.d_2<y_2>> c = new HashSet<>();

        public b_2(v_2 outer) {
            this$0 = outer;
        }
    }
}
