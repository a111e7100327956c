/*
 * Throws on failed checks: checkArgument raises IllegalArgumentException with the message, and
 * fail always throws AssertionError.
 */
package app.common;

public final class Checks {
  public static void checkArgument(String message, boolean condition) {
    if (!condition) throw new IllegalArgumentException(message);
  }

  /** Always throws; callers that go on to `throw` never get there. */
  public static AssertionError fail(String message) {
    throw new AssertionError(message);
  }
}
