// Stand-in for the database library's activity helpers: an on-stop observer fragment and a listener registration.
package lifecycle

import android.app.Fragment

object FirestoreLifecycle {
    /**
     * Ignores tag; the library turns a bad cast into IllegalStateException naming tag.
     */
    @JvmStatic fun <T> castFragment(cls: Class<T>, fragment: Any?, tag: String): T? = cls.cast(fragment)

    class CallbackList { @JvmField val callbacks = ArrayList<Runnable>() }

    class OnStopObserverFragment : Fragment() {
        @JvmField val callbackList = CallbackList()

        override fun onStop() {
            super.onStop()
            synchronized(callbackList) { callbackList.callbacks.forEach { it.run() }; callbackList.callbacks.clear() }
        }
    }
}

class ListenerHolder {
    @JvmField val registration = Registration()

    class Registration { @JvmField val listeners = ArrayList<events.Callback>() }
}
