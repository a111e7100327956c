// Stand-in for the camera plugin's LiveData Flutter API: its instances and channel.
package vh;

public class d1_2 {
    public b1_2 a;
    public b0_2.f0_2 b;

    public d1_2(b1_2 a, b0_2.f0_2 b) {
        this.a = a;
        this.b = b;
    }
}
