/*
 * Holds what picture capture needs: the shared InstanceManager, a file proxy, a replaceable
 * context and one single-thread executor.
 */
package app.bridge;

import android.content.Context;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PictureHost implements Messages.PictureHostApi {
  public final InstanceManager instanceManager;
  public final Object fileProxy;
  public Context context;
  /** Runs every capture's save callback, so captures share one thread. */
  public final ExecutorService captureExecutor = Executors.newSingleThreadExecutor();

  public PictureHost(InstanceManager instanceManager, Object fileProxy, Context context) {
    this.instanceManager = instanceManager;
    this.fileProxy = fileProxy;
    this.context = context;
  }
}
