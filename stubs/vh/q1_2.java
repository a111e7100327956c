// Stand-in for the camera plugin's video host API: app.bridge.RecordingHost with its instance manager as a.
package vh;

public class q1_2 extends app.bridge.RecordingHost implements b0_2.x0_2 {
    public final b1_2 a;

    public q1_2(b1_2 a) {
        super(a);
        this.a = a;
    }
}
