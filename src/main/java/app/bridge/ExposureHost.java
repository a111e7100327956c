/*
 * Stores the latest min and max as given, keeping nulls as they are.
 */
package app.bridge;

/** Keeps the exposure range last set from the other side. */
public class ExposureHost implements Messages.ExposureHostApi {
  public Long min, max;

  public void setExposure(Long min, Long max) {
    this.min = min;
    this.max = max;
  }
}
