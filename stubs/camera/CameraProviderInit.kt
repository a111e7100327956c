// Stand-ins for the camera library's runtime start-up and permission-result forwarding.
package camera

import android.content.Context
import app.bridge.CameraPermissionsManager
import app.dispatch.ResultSource
import h1.b_2
import provider.CameraProviderHolder

/** The camera runtime of one application context. */
class CameraRuntime(val context: Context)

/** Kind 1: gives holder its runtime and completes the provider future with holder. */
class InitResolver(val kind: Int, val holder: CameraProviderHolder, val runtime: CameraRuntime) : b_2.c_2 {
    override fun f(completer: b_2.a_2<*>): Any {
        holder.runtime = runtime
        (completer as b_2.a_2<Any?>).b(holder)
        return "CameraProvider-initialize"
    }
}

/** Kind 12: ends the manager's ongoing request and answers callback (null code = granted). */
class ResultForwarder(val kind: Int, val manager: CameraPermissionsManager, val callback: ResultSource.ResultListener) {
    fun onResult(code: String?, description: String?) {
        manager.ongoing = false
        callback.replyWithDetails(code, description)
    }
}
