// Stand-in for fragment class f_2: its saved state and the store it is handed to.
package androidx.fragment.app

import android.os.Bundle

class f_2 {
    var d: Bundle? = null
    val f0 = Host()

    class Host { val e = SavedStates() }

    class SavedStates {
        val states = ArrayList<Bundle?>()
        fun b(state: Bundle?) { states.add(state) }
    }
}
