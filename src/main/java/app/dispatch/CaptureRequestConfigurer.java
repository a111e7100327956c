/*
 * Fills a session config builder from a use case config. It first merges the callbacks, error
 * listener, template and implementation options of the config's base session config, if one is
 * present, into the builder. Then it layers on options read from the config itself, falling back
 * to new default callbacks and values where an option is absent. Image capture configs may also
 * get a high-quality tone map option, depending on a quirk and the size's aspect ratio.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import java.util.List;

import app.camera.Config;
import app.camera.ImageCaptureConfig;
import app.camera.MutableOptions;
import app.camera.Options;
import app.camera.ReadOnlyOptions;
import app.camera.SessionConfig;
import app.camera.UseCaseConfig;
import app.camera.camera2.CallbackHolder;
import app.camera.camera2.Camera2Config;
import app.camera.camera2.EventCallback;
import app.camera.interop.CaptureOptions;
import app.camera.quirk.Quirk;
import app.camera.quirk.QuirkRegistry;
import app.util.AspectRatios;

/** Fills a session config builder from a use case config. */
public final class CaptureRequestConfigurer implements SessionConfig.Configurer {

  /**
   * Shared instance; the class holds no fields, so one instance serves every call.
   */
  public static final CaptureRequestConfigurer INSTANCE = new CaptureRequestConfigurer();

  @Override
  public void configure(Size previewSize, UseCaseConfig<?> config, SessionConfig.Builder builder) {
    SessionConfig baseSessionConfig = config.getSessionConfig();
    Options baseOptions = ReadOnlyOptions.EMPTY;
    // Starts from the default session config's repeating template, is replaced by the base
    // config's template, and both give way to an explicit TEMPLATE_TYPE in the config.
    int baseTemplateType = SessionConfig.defaultSessionConfig().repeatingCaptureConfig.templateType;
    // Aliases to the builder's own callback list and options builder, so later additions change
    // the builder directly.
    List<CameraDevice.StateCallback> baseCameraStateCallbacks =
        builder.deviceStateCallbacks;
    Config.Builder configBuilder = builder.optionsBuilder;

    if (baseSessionConfig != null) {
      Config baseConfig = baseSessionConfig.repeatingCaptureConfig;
      baseTemplateType = baseConfig.templateType;
      for (CameraDevice.StateCallback callback : baseSessionConfig.deviceStateCallbacks) {
        // The contains check keeps a device callback from being added twice when the builder
        // already holds it.
        if (!baseCameraStateCallbacks.contains(callback)) {
          baseCameraStateCallbacks.add(callback);
        }
      }
      for (CameraCaptureSession.StateCallback callback :
          baseSessionConfig.sessionStateCallbacks) {
        builder.addSessionStateCallback(callback);
      }
      configBuilder.addErrorListener(baseConfig.errorListener);
      baseOptions = baseConfig.implementationOptions;
    }

    // Reassigns the option bundle from the base options, or from the empty options when there is
    // no base session config, so whatever the builder's bundle referenced before is dropped.
    configBuilder.optionBundle = MutableOptions.from(baseOptions);

    // Request high-quality tone mapping when the quirk is present and the size's aspect ratio
    // differs from the default one.
    if (config instanceof ImageCaptureConfig) {
      Rational defaultRatio = AspectRatios.DEFAULT;
      if (QuirkRegistry.get(Quirk.class) != null) {
        // For example a 1920x1080 size gives 16/9, and the tone map option is added only when that
        // ratio differs from AspectRatios.DEFAULT.
        Rational aspectRatio = new Rational(previewSize.getWidth(), previewSize.getHeight());
        if (!defaultRatio.equals(aspectRatio)) {
          MutableOptions mutableOptions = MutableOptions.create();
          mutableOptions.insertOption(
              Camera2Config.createOption(CaptureRequest.TONEMAP_MODE),
              CaptureRequest.TONEMAP_MODE_HIGH_QUALITY);

          configBuilder.addCaptureOptions(new Camera2Config(ReadOnlyOptions.from(mutableOptions)));
        }
      }
    }

    configBuilder.templateType = (Integer) config.getOption(Camera2Config.TEMPLATE_TYPE, baseTemplateType);

    DeviceStateCallback deviceStateCallback = new DeviceStateCallback();
    // A device callback set in the config wins; the newly built DeviceStateCallback is used only
    // when the option is absent.
    CameraDevice.StateCallback deviceCallback =
        config.getOption(Camera2Config.DEVICE_STATE_CALLBACK, deviceStateCallback);

    if (!baseCameraStateCallbacks.contains(deviceCallback)) {
      baseCameraStateCallbacks.add(deviceCallback);
    }

    CameraCaptureCallback sessionCallback = new CameraCaptureCallback();
    builder.addSessionStateCallback(config.getOption(Camera2Config.SESSION_STATE_CALLBACK, sessionCallback));

    CaptureResultCallback captureCallback = new CaptureResultCallback();
    CameraCaptureSession.CaptureCallback camera2Callback =
        config.getOption(Camera2Config.CAPTURE_CALLBACK, captureCallback);
    // The chosen capture callback is wrapped once, and that same wrapper goes both to the options
    // builder and to the builder's capture callback list.
    CaptureCallbackWrapper wrappedCallback = new CaptureCallbackWrapper(camera2Callback);
    configBuilder.addCameraCaptureCallback(wrappedCallback);

    List captureCallbacks = builder.captureCallbacks;
    if (!captureCallbacks.contains(wrappedCallback)) {
      captureCallbacks.add(wrappedCallback);
    }

    MutableOptions mutableOptions = MutableOptions.create();
    // When the config lacks them, the defaults are an empty callback array, a null physical camera
    // id and a capture session id of -1.
    mutableOptions.insertOption(
        Camera2Config.CAPTURE_CALLBACK_ARRAY,
        config.getOption(
            Camera2Config.CAPTURE_CALLBACK_ARRAY,
            new CallbackHolder(new EventCallback[0])));

    mutableOptions.insertOption(
        Camera2Config.PHYSICAL_CAMERA_ID, config.getOption(Camera2Config.PHYSICAL_CAMERA_ID, null));

    mutableOptions.insertOption(
        Camera2Config.CAPTURE_SESSION_ID,
        ((Long) config.getOption(Camera2Config.CAPTURE_SESSION_ID, -1L)).longValue());

    // These options are added before the CaptureOptions built from the config, so both sets reach
    // the builder in that order.
    configBuilder.addCaptureOptions(mutableOptions);

    configBuilder.addCaptureOptions(CaptureOptions.Builder.from(config).build());
  }
}
