// Stand-in for the camera library's use-case config factory.
package h0;

public interface h2_2 {
    h0_2 a(b_2 captureType, int captureMode);

    enum b_2 { IMAGE_CAPTURE, PREVIEW, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING }
}
