/*
 * Declares the listener through which a result, or an error code and description, is reported.
 */
package app.dispatch;

public interface ResultSource {
  /** A null code is success; otherwise code and description describe the error. */
  interface ResultListener {
    void replyWithDetails(String code, String description);
  }
}
