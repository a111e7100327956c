// Stand-in for the plugin messenger's channel types, under the names of app.messaging.
package messaging

typealias Reply = app.messaging.Reply

class MessageChannel {
    /** Receives the answer to a sent message (app.messaging's Stream). */
    interface CancelListener : app.messaging.MessageChannel.Stream {
        fun onCancel(arguments: Any?)
        override fun dispatch(value: Any?) = onCancel(value)
    }

    interface MessageHandler : app.messaging.MessageChannel.Handler {
        fun onMethodCall(message: Any?, port: Reply)
        override fun onMessageReceived(message: Any?, reply: Reply) = onMethodCall(message, reply)
    }
}
