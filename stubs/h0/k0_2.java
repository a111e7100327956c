// Stand-in for the camera library's deferrable surface: lock a, close completer f.
package h0;

public class k0_2 {
    public final Object a = new Object();
    public h1.b_2.a_2 f;
}
