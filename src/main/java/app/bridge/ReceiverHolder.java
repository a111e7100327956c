/*
 * Pairs a fixed Context with a Receiver that can be swapped later.
 */
package app.bridge;

import android.content.Context;

public class ReceiverHolder {
  public final Context context;
  public Receiver receiver;

  public ReceiverHolder(Context context, Receiver receiver) {
    this.context = context;
    this.receiver = receiver;
  }
}
