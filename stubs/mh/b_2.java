// Stand-in for the camera plugin's value sink: keeps the last value.
package mh;

public class b_2 implements gh.a_2.b_2 {
    public vh.p_2.a_2 a;

    public void b(vh.p_2.a_2 value) {
        a = value;
    }
}
