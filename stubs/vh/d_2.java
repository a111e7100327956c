// Stand-in for the camera plugin's future callback of adding capture request options.
package vh;

public class d_2 extends k {
    public d_2(c0_2 a) {
        super(a);
    }
}
