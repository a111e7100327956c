/*
 * Holds one mutable ReceiverHolder, which is null until something assigns it.
 */
package app.bridge;

public class ReceiverHost implements Messages.ReceiverHostApi {
  public ReceiverHolder holder;
}
