/*
 * Completer.set passes the value to b and returns its result; OptionsListener attaches a completer
 * and returns a tag.
 */
package app.concurrent;

/** Named forms of the completer adapter in h1.b_2. */
public final class Futures {
  public static class Completer<T> extends h1.b_2.a_2<T> {
    public boolean set(T value) {
      return b(value);
    }
  }

  public interface OptionsListener {
    /** Attaches the completer; the returned tag names the operation. */
    Object attachCompleter(Completer completer);
  }
}
