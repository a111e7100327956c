/*
 * Routes messages by channel name through a shared Messenger. setHandler puts the channel's
 * handler into the messenger's map, or removes it when given null. send looks the handler up under
 * the same name. Each send wraps the optional callback in a Reply, so the handler's answer reaches
 * the sender's callback.
 */
package app.messaging;

import java.util.HashMap;
import java.util.Map;

/** A named channel on a messenger: a sent message goes to the handler set under the same name. */
public class MessageChannel<T> {
  /** Handles a message (a positional argument list) and answers it once through reply. */
  public interface Handler {
    void onMessageReceived(Object message, Reply reply);
  }

  /** Receives the answer to a sent message. */
  public interface Stream {
    void dispatch(Object value);
  }

  /** Delivers messages to the handlers registered by channel name; no handler answers null. */
  public static class Messenger {
    public final Map<String, Handler> handlers = new HashMap<>();

    public void send(String name, Object message, Stream callback) {
      Handler handler = handlers.get(name);
      Reply reply = value -> {
        if (callback != null) callback.dispatch(value);
      };
      // An unregistered name still answers, with null, so a caller's callback runs even when no
      // handler exists.
      if (handler == null) reply.reply(null);
      else handler.onMessageReceived(message, reply);
    }
  }

  public final Messenger messenger;
  public final String name;
  public final Object codec;

  public MessageChannel(Messenger messenger, String name, Object codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setHandler(Handler handler) {
    if (handler == null) messenger.handlers.remove(name);
    else messenger.handlers.put(name, handler);
  }

  public void send(Object message, Stream callback) {
    messenger.send(name, message, callback);
  }
}
