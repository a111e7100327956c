// Stand-in for the camera library's kind-dispatch runnable (kind 3: cancel focus and metering).
package e;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b, c;

    public p_2(int kind, Object target, Object payload) {
        a = kind;
        b = target;
        c = payload;
    }

    @Override
    public void run() {
        ((app.dispatch.FocusMeteringControl) b).cancelFocusAndMetering((h1.b_2.a_2) c);
    }
}
