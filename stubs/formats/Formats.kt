// Stand-in for the image-compress plugin's format handlers (x7.a_2's), file variant.
package formats

import android.content.Context
import java.io.OutputStream

object Formats {
    @JvmField val formats = x7.a_2.a.mapValues { Handler(it.value) }

    class Handler(private val h: x7.a_2) {
        // The stand-in encodes once, so the retry count is not used.
        fun encode(c: Context, path: String, out: OutputStream, w: Int, h: Int, quality: Int, rotation: Int,
                   keepExif: Boolean, sampleSize: Int, retries: Int) =
            this.h.a(c, path, out, w, h, quality, rotation, keepExif, sampleSize)
    }
}
