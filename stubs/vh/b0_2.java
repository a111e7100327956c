// Stand-in for the camera plugin's generated message classes (host API interfaces, codec, error reply).
package vh;

import java.util.ArrayList;

public class b0_2 {
    public static ArrayList<Object> a(Throwable t) {
        return app.bridge.Messages.wrapError(t);
    }

    public interface a_2 {
        interface a_3 {}
    }

    public interface c0_2 {}

    public interface e_2 {}

    public interface f_2 {}

    public interface h0_2 {}

    public interface h_2 {}

    public interface o_2 {}

    public interface q0_2 {}

    public interface u_2 {}

    public interface v0_2 {}

    public interface z_2 {}

    public interface a0_2 {}

    public interface a1_2 {}

    public interface d_2 {}

    public interface g_2 {}

    public interface j_2 {}

    public interface n0_2 {}

    public interface r_2 {}

    public interface s0_2 {}

    public interface u0_2 {}

    public interface x0_2 {}

    /** Resolution: width a, height b. */
    public static class c1_2 {
        public Long a, b;
    }

    /** Flutter API that sends on the messenger a. */
    public static class f0_2 {
        public rh.c_2 a;

        /** Told the reply of a sent message. */
        public interface a_2 {
            void a(Object reply);
        }

        public f0_2(rh.c_2 a) {
            this.a = a;
        }
    }

    public static class g0_2 {
        public static final g0_2 d = new g0_2();
    }

    /** LiveData type: a is the type index. */
    public static class j0_2 {
        public int a;
    }
}
