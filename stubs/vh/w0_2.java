// Stand-in for the camera plugin's use-case host API (create, set target rotation).
package vh;

public class w0_2 implements b0_2.z_2 {
    public b1_2 a;

    public w0_2(b1_2 a) {
        this.a = a;
    }

    /** Creates a use case with the given target rotation under id. */
    public void b(Long id, Long rotation, Long unused) {
        e0.i0_2 useCase = new e0.i0_2();
        if (rotation != null) useCase.A(rotation.intValue());
        a.a(id, useCase);
    }
}
