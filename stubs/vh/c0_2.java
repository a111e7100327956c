// Stand-in for the camera plugin's result callback of adding capture request options.
package vh;

public class c0_2 extends i0_2 {
    public c0_2(java.util.ArrayList wrapped, rh.a_2 reply) {
        super(wrapped, reply);
    }
}
