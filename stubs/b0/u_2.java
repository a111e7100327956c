// Stand-in for the camera library's repeating request: d completes when it starts.
package b0;

public class u_2 {
    public h1.b_2.a_2 d;

    public interface b_2 {}
}
