/*
 * takePicture returns at once; the executor writes frame to the file and then reports to
 * SavedCallback.
 */
package app.camera.usecase;

import app.bridge.SavedCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/** Holds the frame the camera last captured; takePicture writes it to a file. */
public class ImageCapture {
  public static final class OutputFile {
    public final File file;

    public OutputFile(File file) {
      this.file = file;
    }
  }

  public byte[] frame;

  public ImageCapture(byte[] frame) {
    this.frame = frame;
  }

  public void takePicture(OutputFile output, Executor executor, SavedCallback callback) {
    executor.execute(() -> {
      try (FileOutputStream out = new FileOutputStream(output.file)) {
        out.write(frame);
      } catch (IOException e) {
        // An IOException from open, write or close goes here instead of to onSaved.
        callback.onError(e);
        return;
      }
      // Runs only after the stream has closed cleanly, so the reported file is complete.
      callback.onSaved();
    });
  }
}
