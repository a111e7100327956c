// Stand-in for the crash reporter's rollouts registrar: a() registers its subscriber.
package tf;

public class a_2 {
    public boolean b;

    public void a() {
        b = true;
    }
}
