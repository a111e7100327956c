// Stand-in for the camera library's image proxy: closing frees it.
package androidx.camera.core;

public class d_2 implements AutoCloseable {
    public boolean a;

    public void close() {
        a = true;
    }
}
