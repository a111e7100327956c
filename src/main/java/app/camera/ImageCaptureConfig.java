/*
 * Passes values and session config straight to UseCaseConfig, adding nothing.
 */
package app.camera;

import java.util.Map;

public class ImageCaptureConfig extends UseCaseConfig<Object> {
  public ImageCaptureConfig(Map<Object, Object> values, SessionConfig sessionConfig) {
    super(values, sessionConfig);
  }
}
