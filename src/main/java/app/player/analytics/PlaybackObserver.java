/*
 * Marker interface for playback observers; it declares no methods.
 */
package app.player.analytics;

public interface PlaybackObserver {}
