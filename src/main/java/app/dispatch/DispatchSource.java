/*
 * Declares a nested type that takes one value to dispatch.
 */
package app.dispatch;

public interface DispatchSource {
  interface Dispatchable {
    void dispatch(Object value);
  }
}
