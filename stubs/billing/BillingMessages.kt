// Stand-in for the billing plugin's result sink and converter.
package billing

import com.android.billingclient.api.a_2

class BillingMessages {
    fun interface Result {
        fun success(value: Any?)
    }
}

object BillingConverters {
    fun fromResult(result: a_2) = listOf(result.responseCode, result.debugMessage)
}
