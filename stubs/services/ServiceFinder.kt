// Stand-in for the service lookup: asks the package manager which packages serve ACTION.
package services

import android.content.Context
import android.content.Intent

object ServiceFinder {
    const val ACTION = "services.action.SERVICE"

    /** A package among names serving ACTION, else (unless ignoreDefault) any that does; null if none. */
    fun find(context: Context, names: List<String>, ignoreDefault: Boolean): String? {
        val found = context.packageManager.queryIntentServices(Intent(ACTION), 0).map { it.serviceInfo.packageName }
        return found.firstOrNull { it in names } ?: found.firstOrNull()?.takeUnless { ignoreDefault }
    }
}
