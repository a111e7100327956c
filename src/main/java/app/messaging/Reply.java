/*
 * The value passed goes back to the sender's callback, if one was given.
 */
package app.messaging;

/** Answers one received message. */
public interface Reply {
  void reply(Object value);
}
