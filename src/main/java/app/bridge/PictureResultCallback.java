/*
 * Adapts Messages.Result onto a Reply: success reuses the supplied list, and errors go through
 * wrapError.
 */
package app.bridge;

import app.messaging.Reply;
import java.util.ArrayList;

/** Answers a message later: [result] on success, the wrapped error on failure. */
public class PictureResultCallback implements Messages.Result<Object> {
  public final ArrayList wrapped;
  public final Reply reply;

  public PictureResultCallback(ArrayList wrapped, Reply reply) {
    this.wrapped = wrapped;
    this.reply = reply;
  }

  @Override public void success(Object result) {
    // Inserts at the front, so an empty wrapped list becomes [result] and any existing items
    // follow it.
    wrapped.add(0, result);
    reply.reply(wrapped);
  }

  @Override public void error(Throwable error) {
    reply.reply(Messages.wrapError(error));
  }
}
