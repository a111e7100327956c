// Stand-ins for the webview plugin's API objects and its reply callbacks.
package webview

import android.webkit.ValueCallback
import messaging.Reply
import results.Results

class ClientCertRequestApi
class CookieManagerApi
class PermissionRequestApi
class SslCertificateApi
class ViewApi

/** Kind 0: replies with the wrapped value. */
class ReplyCallback(val reply: Reply, val kind: Int) {
    fun invoke(value: Any?) = reply.reply(Results.wrap(value))
}

class ValueCallbackAdapter(val callback: ReplyCallback) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) = callback.invoke(value)
}
