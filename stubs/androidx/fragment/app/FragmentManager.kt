// Stand-in for the fragment library's manager (its logging switch).
package androidx.fragment.app

import android.util.Log

class FragmentManager {
    companion object {
        @JvmStatic fun isLoggingEnabled(level: Int) = Log.isLoggable("FragmentManager", level)
    }
}
