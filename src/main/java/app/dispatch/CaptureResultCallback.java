package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

/** The default capture callback: ignores the events. */
public class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {}
