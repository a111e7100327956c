// Stand-in for the image-compress plugin's format handlers: format id to a Bitmap encoder.
package x7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import java.io.OutputStream;
import java.util.Map;

public class a_2 {
    /**
     * Format id 2 has no handler in this stub, so a lookup for it gives null, while the plugin
     * registers a HEIF encoder under that id.
     */
    public static final Map<Integer, a_2> a = Map.of(
            0, new a_2(Bitmap.CompressFormat.JPEG),
            1, new a_2(Bitmap.CompressFormat.PNG),
            3, new a_2(Bitmap.CompressFormat.WEBP));

    private final Bitmap.CompressFormat format;

    a_2(Bitmap.CompressFormat format) {
        this.format = format;
    }

    // The image is scaled down to fit minWidth x minHeight, rotated, then encoded; EXIF is not copied.
    public void a(Context context, byte[] bytes, OutputStream out, int minWidth, int minHeight, int quality,
            int rotation, boolean keepExif, int sampleSize) {
        encode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options(sampleSize)), out, minWidth, minHeight,
                quality, rotation);
    }

    public void a(Context context, String path, OutputStream out, int minWidth, int minHeight, int quality,
            int rotation, boolean keepExif, int sampleSize) {
        encode(BitmapFactory.decodeFile(path, options(sampleSize)), out, minWidth, minHeight, quality, rotation);
    }

    private static BitmapFactory.Options options(int sampleSize) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sampleSize;
        return o;
    }

    private void encode(Bitmap bitmap, OutputStream out, int minWidth, int minHeight, int quality, int rotation) {
        float scale = Math.max(1f, Math.min(bitmap.getWidth() / (float) minWidth, bitmap.getHeight() / (float) minHeight));
        Matrix m = new Matrix();
        m.setScale(1 / scale, 1 / scale);
        m.postRotate(rotation);
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true).compress(format, quality, out);
    }
}
