/*
 * Looks quirks up by class in one static list; list order decides which of several matches is
 * returned.
 */
package app.camera.quirk;

import java.util.ArrayList;
import java.util.List;

/** The quirks of this device. */
public final class QuirkRegistry {
  public static final List<Quirk> quirks = new ArrayList<>();

  /** The first registered quirk of that class, or null. */
  public static <T extends Quirk> T get(Class<T> type) {
    // isInstance also matches subclasses.
    for (Quirk quirk : quirks) if (type.isInstance(quirk)) return type.cast(quirk);
    return null;
  }
}
