/*
 * Ignores the context; intent stays null until the first onReceive call.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Keeps the last broadcast it received. */
public class Receiver extends BroadcastReceiver {
  public Intent intent;

  @Override public void onReceive(Context context, Intent intent) {
    this.intent = intent;
  }
}
