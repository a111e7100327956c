/*
 * Keeps the given filter set itself, not a copy.
 */
package app.camera.usecase;

import java.util.Set;

public class CameraFilterSet {
  public final Set<CameraFilter> filters;

  public CameraFilterSet(Set<CameraFilter> filters) {
    this.filters = filters;
  }
}
