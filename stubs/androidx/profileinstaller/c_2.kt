// Stand-in for the profile installer's writer: records the install in the app's files dir.
package androidx.profileinstaller

import android.content.Context
import java.io.File
import java.util.concurrent.Executor

object c_2 {
    val a = ArrayList<String>()

    fun b(context: Context, executor: Executor, diagnostics: MutableList<String>, force: Boolean) {
        executor.execute { val f = File(context.filesDir, "profile.installed"); f.writeText(context.packageName); diagnostics.add(f.path) }
    }
}
