/*
 * Declares a listener type for connection events; it has no methods.
 */
package app.net;

public interface Connection {
  interface Listener {}
}
