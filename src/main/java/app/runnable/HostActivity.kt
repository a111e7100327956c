/*
 * Sends the activity's back press through a TaskRunnable. superOnBackPressed reaches the default
 * back handling, which is otherwise callable only from inside the class. DrawExecutor holds one
 * runnable and posts an ActionRunnable to the main looper to run it. RegistryImpl sends activity
 * results down the same dispatch path as synchronous ones.
 */
package app.runnable

import android.app.Activity
import android.app.Instrumentation.ActivityResult
import android.content.Intent
import android.os.Handler
import android.os.Looper
import contract.ResultContract
import java.util.concurrent.Executor
import result.ResultRegistry

/** The app's activity. Back presses go through TaskRunnable kind 0. */
open class HostActivity : Activity() {

    override fun onBackPressed() = TaskRunnable(this, 0).run()

    private fun superBack() = super.onBackPressed()

    companion object {
        // Calls the private superBack, giving code outside the class a way to reach
        // super.onBackPressed.
        fun superOnBackPressed(activity: HostActivity) = activity.superBack()
    }

    /** Keeps the runnable until the next frame; ActionRunnable kind 0 then runs it once. */
    class DrawExecutor : Executor {
        var pendingRunnable: Runnable? = null

        override fun execute(command: Runnable) {
            // A second execute before the posted runnable runs overwrites pendingRunnable, so only
            // the latest command is held.
            pendingRunnable = command
            Handler(Looper.getMainLooper()).post(ActionRunnable(this, 0))
        }
    }

    /**
     * Activity results take the same path as synchronous ones (ResultDispatchRunnable kind 0). With no
     * contract here to parse them, the ActivityResult is itself the parsed value.
     */
    class RegistryImpl : ResultRegistry() {
        /**
         * The request code goes along with the result and data wrapped as an ActivityResult, then
         * dispatch runs on the calling thread.
         */
        fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?) =
            ResultDispatchRunnable(this, requestCode, ResultContract.SyncResult(ActivityResult(resultCode, data)), 0).run()
    }
}
