// Stand-in for the camera plugin's future callback of a void camera-control call.
package vh;

public class k implements ld.b_2<Object> {
    public final i0_2 a;

    public k(i0_2 a) {
        this.a = a;
    }

    public void onSuccess(Object value) {
        a.success(null);
    }

    public void onFailure(Throwable t) {
        a.error(t);
    }
}
