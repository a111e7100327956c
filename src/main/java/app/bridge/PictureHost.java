package app.bridge;

import android.content.Context;

public class PictureHost implements Messages.PictureHostApi {
  public final InstanceManager instanceManager;
  public final Object fileProxy;
  public Context context;

  public PictureHost(InstanceManager instanceManager, Object fileProxy, Context context) {
    this.instanceManager = instanceManager;
    this.fileProxy = fileProxy;
    this.context = context;
  }
}
