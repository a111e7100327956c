// Stand-in for the image-compress plugin's EXIF reader.
package r2

import android.media.ExifInterface

open class a_2(private val exif: ExifInterface) {
    constructor(input: java.io.InputStream) : this(ExifInterface(input))
    constructor(path: String) : this(ExifInterface(path))

    fun m() = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
        6 -> 90
        3 -> 180
        8 -> 270
        else -> 0
    }
}
