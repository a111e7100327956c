// Stand-in for the camera library's use-case config options.
package h0;

public interface g2_2 extends z0_2 {
    d_2 p = new d_2("defaultSessionConfig"), q = new d_2("defaultCaptureConfig"), r = new d_2("sessionConfigUnpacker"),
            s = new d_2("captureConfigUnpacker"), w = new d_2("zslDisabled");
}
