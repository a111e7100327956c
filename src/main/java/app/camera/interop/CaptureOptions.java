/*
 * Filters a use-case config down to capture request options: Builder.from copies the prefixed
 * entries, and build freezes a copy.
 */
package app.camera.interop;

import app.camera.Options;
import app.camera.UseCaseConfig;
import app.camera.camera2.Camera2Config;
import java.util.HashMap;
import java.util.Map;

/** The capture request options of a config. */
public class CaptureOptions extends Options {
  public CaptureOptions(Map<Object, Object> values) {
    super(values);
  }

  public static class Builder {
    public final Map<Object, Object> values = new HashMap<>();

    /** Takes the config's options whose keys are capture request keys. */
    public static Builder from(UseCaseConfig<?> config) {
      Builder builder = new Builder();
      for (Map.Entry<Object, Object> e : config.values.entrySet()) {
        // Non-string keys are skipped; "camera2.templateType" fails the prefix test, while
        // "camera2.request.x" passes.
        if (e.getKey() instanceof String && ((String) e.getKey()).startsWith(Camera2Config.REQUEST)) {
          builder.values.put(e.getKey(), e.getValue());
        }
      }
      return builder;
    }

    public CaptureOptions build() {
      // Copies the map, so later puts on the builder don't change options already built.
      return new CaptureOptions(new HashMap<>(values));
    }
  }
}
