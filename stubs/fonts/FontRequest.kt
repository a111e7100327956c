// Stand-in for the font library's request callback: it keeps the typeface it gets.
package fonts

import android.graphics.Typeface

class FontRequest {
    class Callback {
        @JvmField var typeface: Typeface? = null

        fun onTypeface(typeface: Typeface) { this.typeface = typeface }
    }
}
