// Stand-in for the camera library's provider singleton: one init future shared by all callers.
package provider;

public final class CameraProviderHolder {
  public static final CameraProviderHolder INSTANCE = new CameraProviderHolder();
  public final Object lock = new Object();
  public ld.d_2<Object> future;
  public camera.CameraRuntime runtime;
  public android.content.Context context;
}
