// Stand-ins for the plugin's small callback objects used by app.bridge.ChannelHandler.
package callbacks

import app.bridge.CameraApis
import app.bridge.Messages
import app.bridge.ProcessCameraProviderHostApiImpl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** A reply that ignores the answer. */
class EmptyReply : CameraApis.ObserverFlutterApi.Reply

/** Kind 8: once future is done, keeps its provider on impl and answers handler with it. */
class ListenerRunnable(val impl: ProcessCameraProviderHostApiImpl, val future: Future<*>, val handler: Messages.Result<Any?>, val kind: Int) : Runnable {
    override fun run() {
        val value = try { future.get() } catch (e: ExecutionException) { return handler.error(e.cause ?: e) }
        impl.provider = value
        handler.success(value)
    }
}

/** Kind 29: clears target's local data, then completes the payload source. */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        val tcs = payload as TaskCompletionSource<Any?>
        try {
            (target as FirebaseFirestore).clearPersistence()
            tcs.setResult(null)
        } catch (e: Exception) {
            tcs.setException(e)
        }
    }
}
