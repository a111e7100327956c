/*
 * Declares an empty interface with a nested handler type.
 */
package app.bridge;

public interface Api {
  interface Handler {}
}
