// Stand-in for the context compat helper; the main executor comes from q1.a_2.
package compat.content

import android.content.Context
import android.os.Process
import java.util.concurrent.Executor

object ContextSupport {
    fun getMainExecutor(context: Context?): Executor = q1.a_2.getMainExecutor(context)

    /** 0 when granted. */
    fun checkSelfPermission(context: Context?, permission: String) =
        context!!.checkPermission(permission, Process.myPid(), Process.myUid())
}
