// Stand-in for the sign-in service's multi-factor types: answered locally, no server.
package auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

open class FactorAssertion

class Credential(val id: String?, val code: String?) {
    companion object {
        fun of(id: String?, code: String?) = Credential(id, code)
    }
}

class CredentialAssertion(val credential: Credential) : FactorAssertion()

/** A null assertion fails; any other completes the task with value. */
private fun answer(assertion: FactorAssertion?, value: Any?): Task<Any?> = TaskCompletionSource<Any?>().apply {
    if (assertion == null) setException(IllegalArgumentException("No assertion")) else setResult(value)
}.task

class FactorResolver {
    fun resolveSignIn(assertion: FactorAssertion?) = answer(assertion, assertion)
}

class FactorEnroller {
    val factors = HashMap<String?, FactorAssertion>()

    fun enroll(assertion: FactorAssertion?, displayName: String?) =
        answer(assertion, null).also { if (assertion != null) factors[displayName] = assertion }
}
