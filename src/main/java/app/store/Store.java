/*
 * release only sets a flag; the Listener's release returns a value.
 */
package app.store;

public class Store {
  public interface Listener {
    Object release();
  }

  public boolean released;

  public void release() {
    released = true;
  }
}
