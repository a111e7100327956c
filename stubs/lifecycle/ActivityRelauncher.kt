// Stand-in for the core library's activity recreator: reflective relaunch through ActivityThread before API 28.
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRelauncher {
    private val B = Boolean::class.java
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Either missing field throws here as the object loads, while the core library's recreator
     * catches that failure and leaves the field null.
     */
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    val performStopMethod = method("performStopActivity", IBinder::class.java, B, String::class.java)
    val performStopLegacyMethod = method("performStopActivity", IBinder::class.java, B)
    val requestRelaunchMethod = method("requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java, B, Configuration::class.java, Configuration::class.java, B, B)

    private fun method(name: String, vararg types: Class<*>): Method? =
        try { Class.forName("android.app.ActivityThread").getDeclaredMethod(name, *types).apply { isAccessible = true } } catch (e: Exception) { null }

    class LifecycleCheckCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
        var stopped = false

        override fun onActivityStopped(a: Activity) { if (a === activity) stopped = true }
        override fun onActivityCreated(a: Activity, state: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        override fun onActivityDestroyed(a: Activity) {}
    }
}

// Stops the old instance through ActivityThread unless it has stopped already.
class StopCheckRunnable(val callbacks: ActivityRelauncher.LifecycleCheckCallbacks, val token: Any) : Runnable {
    override fun run() {
        if (callbacks.stopped) return
        val thread = ActivityRelauncher.mainThreadField.get(callbacks.activity)
        val stop = ActivityRelauncher.performStopMethod
        if (stop != null) stop.invoke(thread, token, false, "relaunch") else ActivityRelauncher.performStopLegacyMethod?.invoke(thread, token, false)
    }
}

class UnregisterCallbacksRunnable(val application: Application, val callbacks: ActivityRelauncher.LifecycleCheckCallbacks) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
