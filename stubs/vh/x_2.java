// Stand-in for the camera plugin's device-orientation host API: b holds the context once listening starts.
package vh;

public class x_2 implements b0_2.r_2 {
    public m_2.a_2 b;
}
