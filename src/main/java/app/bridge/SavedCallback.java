/*
 * Links ImageCapture.takePicture to the reply: onSaved sends [absolute path] through
 * PictureResultCallback.success, and onError sends the wrapped exception.
 */
package app.bridge;

import java.io.File;

/** Answers a picture request with the saved file's path, or with the error. */
public class SavedCallback {
  public final PictureResultCallback result;
  public final File file;

  public SavedCallback(PictureResultCallback result, File file) {
    this.result = result;
    this.file = file;
  }

  public void onSaved() {
    result.success(file.getAbsolutePath());
  }

  public void onError(Exception e) {
    result.error(e);
  }
}
