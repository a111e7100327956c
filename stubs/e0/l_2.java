// Stand-in for the camera library's camera control: torch state b, focus and metering a.
package e0;

import app.dispatch.CallbackDispatcher2;

public class l_2 {
    public final app.dispatch.FocusMeteringControl a;
    public boolean b;

    public l_2(app.dispatch.FocusMeteringControl a) {
        this.a = a;
    }

    public ld.d_2 h(Boolean torch) {
        b = torch;
        return h1.b_2.a(completer -> completer.b(null));
    }

    public ld.d_2 c() {
        return h1.b_2.a(new CallbackDispatcher2(a, 2));
    }
}
