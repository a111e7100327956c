// Stand-in for the camera library's camera2 camera info: a.b reads the characteristics.
package d0;

public class d_2 {
    public final a_2 a = new a_2();

    public d_2(y.r_2 characteristics) {
        a.b = characteristics;
    }

    public static class a_2 {
        public y.r_2 b;
    }
}
