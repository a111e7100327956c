/*
 * Config is a fixed capture setup; its Builder gathers options, listeners and callbacks in mutable
 * form.
 */
package app.camera;

import java.util.ArrayList;
import java.util.List;

/** A capture config: template, error listener and implementation options. */
public class Config {
  public final int templateType;
  public final Object errorListener;
  public final Options implementationOptions;

  public Config(int templateType, Object errorListener, Options implementationOptions) {
    this.templateType = templateType;
    this.errorListener = errorListener;
    this.implementationOptions = implementationOptions;
  }

  public static class Builder {
    public MutableOptions optionBundle = MutableOptions.create();
    /**
     * -1 means no template has been chosen, matching SessionConfig's default.
     */
    public int templateType = -1;
    public final List<Object> errorListeners = new ArrayList<>();
    public final List<Object> cameraCaptureCallbacks = new ArrayList<>();

    public void addErrorListener(Object listener) {
      // Nulls are dropped, but the same listener may be added twice.
      if (listener != null) errorListeners.add(listener);
    }

    public void addCaptureOptions(Options options) {
      // Later values win: a bundle holding {k=1} becomes {k=2} after adding {k=2}.
      optionBundle.values.putAll(options.values);
    }

    public void addCameraCaptureCallback(Object callback) {
      // Skips duplicates by equals and keeps the order in which callbacks were first added.
      if (!cameraCaptureCallbacks.contains(callback)) cameraCaptureCallbacks.add(callback);
    }
  }
}
