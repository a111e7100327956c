// Stand-in for the camera library's rotation helpers.
package b5;

public final class f_2 {
    /** Surface.ROTATION_0..3 to degrees. */
    public static int O(int rotation) {
        if (rotation < 0 || rotation > 3) throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        return rotation * 90;
    }
}
