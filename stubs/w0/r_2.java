// Stand-in for the video library's recorder: app.camera.video.RecorderOutput with a video spec.
package w0;

import android.util.Range;

public class r_2 extends app.camera.video.RecorderOutput {
    public final a_2 a;

    public r_2(Range<Integer> bitrate) {
        a = new a_2(bitrate);
    }

    public a_2 d() {
        return a;
    }

    /** Video spec: bitrate range a. */
    public static final class a_2 {
        public final Range<Integer> a;

        a_2(Range<Integer> a) {
            this.a = a;
        }

        public Range<Integer> c() {
            return a;
        }
    }
}
