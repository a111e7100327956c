// Stand-in for a bundle forwarder: hands bundles on to a.
package ae;

public class a_2 {
    public final ce.a_2 a;

    public a_2(ce.a_2 a) {
        this.a = a;
    }
}
