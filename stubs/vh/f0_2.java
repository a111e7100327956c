// Stand-in for the camera plugin's result callback of enabling the torch.
package vh;

public class f0_2 extends i0_2 {
    public f0_2(java.util.ArrayList wrapped, rh.a_2 reply) {
        super(wrapped, reply);
    }
}
