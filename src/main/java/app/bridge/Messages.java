/*
 * Gathers the camera message layer's pieces: empty host API marker types, a two-way Result
 * callback, and wrapError, which turns any Throwable into the three-item error reply.
 */
package app.bridge;

import java.util.ArrayList;

/** Camera message layer: host API types, the result callback and the error reply. */
public class Messages {
  /** The error reply: [error text, error class name, cause]. */
  public static ArrayList<Object> wrapError(Throwable exception) {
    ArrayList<Object> list = new ArrayList<>(3);
    // Example: new IllegalStateException("x") gives ["java.lang.IllegalStateException: x",
    // "IllegalStateException", "Cause: null"], because a missing cause prints as null.
    list.add(exception.toString());
    list.add(exception.getClass().getSimpleName());
    list.add("Cause: " + exception.getCause());
    return list;
  }

  /**
   * Holds a mutable code and description pair; both start null.
   */
  public static final class ErrorInfo {
    public String code;
    public String description;
  }

  public interface Result<T> {
    void success(T result);

    void error(Throwable error);
  }

  public interface Setup {
    interface Listener {}
  }

  public interface ExposureHostApi {}
  public interface FocusHostApi {}
  public interface InstanceHostApi {}
  public interface LensHostApi {}
  public interface PictureHostApi {}
  public interface PreviewHostApi {}
  public interface ReceiverHostApi {}
  public interface RecordingHostApi {}
  public interface StateHostApi {}
  public interface StreamHostApi {}
  public interface SupportHostApi {}
  public interface TextureHostApi {}
}
