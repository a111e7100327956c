// Stand-in for the camera library's attached camera (sensor orientation a in degrees).
package h0;

public class z_2 {
    public int a;
}
