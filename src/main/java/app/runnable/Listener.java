/*
 * Marker type for listeners; it declares no methods.
 */
package app.runnable;

public interface Listener {}
