/*
 * Declares the listener that receives each SourceEvent a source raises.
 */
package app.media.source;

public interface SourceEvents {
  interface Listener {
    void onEvent(SourceEvent event);
  }
}
