// Stand-in for the sign-in plugin: the sign-in screen is the host's, only started here.
package signin

import android.app.Activity
import android.content.Intent
import app.bridge.PictureResultCallback

class SignInMessages {
    interface SignInHostApi
}

typealias SignInReply = PictureResultCallback

class SignInClient {
    fun createSignInIntent() = Intent("signin.action.SIGN_IN")
}

class SignInPlugin {
    class Delegate(var activity: Activity?, val signInClient: SignInClient) : SignInMessages.SignInHostApi {
        /** Method name, reply and extra values of the operation waiting for the activity result. */
        var pending: List<Any?>? = null

        fun setPendingOperation(method: String, reply: Any?, a: Any?, b: Any?, c: Any?, d: Any?) {
            pending = listOf(method, reply, a, b, c, d)
        }
    }
}
