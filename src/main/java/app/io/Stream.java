/*
 * A Closeable whose close only sets a flag, so repeated calls leave it closed.
 */
package app.io;

import java.io.Closeable;

public class Stream implements Closeable {
  public interface Listener {}

  public boolean closed;

  @Override public void close() {
    closed = true;
  }
}
