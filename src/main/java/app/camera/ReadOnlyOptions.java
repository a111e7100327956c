/*
 * Freezes a snapshot of options: later changes to the source don't show, and puts throw
 * UnsupportedOperationException.
 */
package app.camera;

import java.util.Collections;
import java.util.HashMap;

public final class ReadOnlyOptions extends Options {
  /**
   * Shared empty instance, used by SessionConfig's default.
   */
  public static final ReadOnlyOptions EMPTY = from(MutableOptions.create());

  private ReadOnlyOptions(Options options) {
    super(Collections.unmodifiableMap(new HashMap<>(options.values)));
  }

  public static ReadOnlyOptions from(Options options) {
    return new ReadOnlyOptions(options);
  }
}
