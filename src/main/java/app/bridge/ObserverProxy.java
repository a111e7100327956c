/*
 * Declares an empty observer proxy type with no methods.
 */
package app.bridge;

public interface ObserverProxy {}
