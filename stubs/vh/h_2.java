// Stand-in for the camera plugin's future callback of enabling the torch.
package vh;

public class h_2 extends k {
    public h_2(f0_2 a) {
        super(a);
    }
}
