// Stand-in for the camera plugin's reply callbacks; kind 19 ignores the reply.
package j3;

public class d0_2 implements vh.b0_2.f0_2.a_2 {
    public final int a;

    public d0_2(int kind) {
        a = kind;
    }

    public void a(Object reply) {}
}
