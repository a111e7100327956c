// Stand-in for the camera plugin's preview host API: app.bridge.PreviewHost under its short name.
package vh;

public class m1_2 extends app.bridge.PreviewHost implements b0_2.s0_2 {
    public m1_2(b1_2 instanceManager, io.flutter.view.TextureRegistry renderer) {
        super(instanceManager, renderer);
    }
}
