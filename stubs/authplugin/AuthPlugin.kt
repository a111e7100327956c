// Stand-in for the sign-in plugin's multi-factor handler, messages and replies.
package authplugin

import app.bridge.Messages
import app.bridge.PictureResultCallback
import auth.FactorEnroller
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import errors.AuthStateException

class AuthMessages {
    class AppMessage(val appName: String?)
    class CredentialMessage(val id: String?, val code: String?)
    interface EnrollHostApi
    interface ResolverHostApi
}

typealias ResolveSignInReply = PictureResultCallback
typealias EnrollReply = PictureResultCallback
typealias ResolveCompletionListener = CompletionListener
typealias EnrollCompletionListener = CompletionListener

object AuthErrors {
    fun convert(e: Exception?) = e as? AuthStateException ?: AuthStateException("unknown", e?.message)
}

/** Resolvers and assertions by id, and each app's enroller, kept for later calls. */
object AuthFactorHandler : AuthMessages.ResolverHostApi, AuthMessages.EnrollHostApi {
    val resolvers = HashMap<String?, Any?>()
    val assertions = HashMap<String?, Any?>()
    val enrollers = HashMap<String?, FactorEnroller>()

    fun getEnroller(app: AuthMessages.AppMessage?) =
        enrollers[app?.appName] ?: throw AuthStateException("no-current-user", "No user is signed in.")
}

/** Answers reply when the task ends: kind 3 with the task's result, kind 2 with null. */
class CompletionListener(val reply: Messages.Result<Any?>, val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) reply.success(if (kind == 3) task.result else null)
        else reply.error(AuthErrors.convert(task.exception))
    }
}
