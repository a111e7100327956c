// Stand-in for the basic message channel: app.messaging.MessageChannel under its short names.
package rh;

import app.messaging.MessageChannel;

public class b_2<T> extends MessageChannel<T> {
    /** Message handler. */
    public interface c_2 extends MessageChannel.Handler {
        void g(Object message, a_2 reply);

        default void onMessageReceived(Object message, app.messaging.Reply reply) {
            g(message, reply instanceof a_2 ? (a_2) reply : reply::reply);
        }
    }

    /** Receives the answer to a sent message. */
    public interface d_2 extends MessageChannel.Stream {
        void a(Object reply);

        default void dispatch(Object value) {
            a(value);
        }
    }

    public b_2(MessageChannel.Messenger messenger, String name, Object codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }

    public void a(Object message, d_2 callback) {
        send(message, callback);
    }
}
