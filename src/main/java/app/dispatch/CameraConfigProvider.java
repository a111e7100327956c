/*
 * Builds the default configuration for a requested capture type. It holds a session configuration
 * and a capture configuration whose request templates depend on the type's ordinal and the capture
 * mode. It also sets option unpackers, the rotation of the largest display, a preview size for
 * PREVIEW and a Boolean.TRUE option for video capture and stream sharing. The display helper is
 * created once and queried on every call, and each call fills a fresh mutable config before
 * wrapping it.
 */
package app.dispatch;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class CameraConfigProvider implements h0.h2_2
{
    /**
     * Created once from the context and reused on every call for preview size and display rotation
     * lookups.
     */
    public final DisplayInfoManager helper;

    public CameraConfigProvider(Context context)
    {
        this.helper = DisplayInfoManager.create(context);
    }

    @Override
    public h0.h0_2 a(h0.h2_2.b_2 captureType, int captureMode)
    {
        final h0.g1_2 config = h0.g1_2.Q();

        // Default session configuration.
        final LinkedHashSet sessionSurfaces = new LinkedHashSet<>();
        final HashSet repeatingSurfaces = new HashSet<>();
        final h0.g1_2 repeatingOptions = h0.g1_2.Q();
        final Range<Integer> frameRateRange = h0.w1_2.a;
        final ArrayList repeatingCallbacks = new ArrayList<>();
        final h0.a2_2 repeatingTags = h0.i1_2.c();
        final ArrayList deviceStateCallbacks = new ArrayList<>();
        final ArrayList sessionStateCallbacks = new ArrayList<>();
        final ArrayList errorListeners = new ArrayList<>();
        final ArrayList captureCallbacks = new ArrayList<>();
        // Ordinal 0 with capture mode 2 uses TEMPLATE_ZERO_SHUTTER_LAG, and ordinals 3 and 4 use
        // TEMPLATE_RECORD. Every other case, including ordinal 0 in other modes, uses
        // TEMPLATE_PREVIEW.
        final int ordinal = captureType.ordinal();
        int sessionTemplate;
        if (ordinal != 0) {
            if (ordinal == 3 || ordinal == 4) {
                sessionTemplate = CameraDevice.TEMPLATE_RECORD;
            } else {
                sessionTemplate = CameraDevice.TEMPLATE_PREVIEW;
            }
        } else if (captureMode == 2) {
            sessionTemplate = CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG;
        } else {
            sessionTemplate = CameraDevice.TEMPLATE_PREVIEW;
        }
        final h0.d_2 sessionOption = h0.g2_2.p;
        final ArrayList surfacesCopy = new ArrayList<>(sessionSurfaces);
        final ArrayList deviceStateCopy = new ArrayList<>(deviceStateCallbacks);
        final ArrayList sessionStateCopy = new ArrayList<>(sessionStateCallbacks);
        final ArrayList captureCallbacksCopy = new ArrayList<>(captureCallbacks);
        final ArrayList errorListenersCopy = new ArrayList<>(errorListeners);
        final Object unusedTemplateOption = h0.f0_2.i;
        final ArrayList repeatingSurfacesCopy = new ArrayList<>(repeatingSurfaces);
        final h0.k1_2 repeatingBundle = h0.k1_2.P(repeatingOptions);
        final ArrayList repeatingCallbacksCopy = new ArrayList<>(repeatingCallbacks);
        final h0.a2_2 unusedEmptyTags = h0.a2_2.b;
        final ArrayMap repeatingTagMap = new ArrayMap<>();
        // Tags are copied key by key into a new ArrayMap, so the stored config does not hold the
        // original tag map.
        for (final String key : repeatingTags.b()) {
            repeatingTagMap.put(key, repeatingTags.a(key));
        }
        final h0.a2_2 repeatingTagsCopy = new h0.a2_2(repeatingTagMap);
        final h0.f0_2 repeatingConfig = new h0.f0_2(repeatingSurfacesCopy, repeatingBundle, sessionTemplate, frameRateRange,
                repeatingCallbacksCopy, false, repeatingTagsCopy, null);
        config.T(sessionOption, new h0.s1_2(surfacesCopy, deviceStateCopy, sessionStateCopy, captureCallbacksCopy,
                errorListenersCopy, repeatingConfig, null));
        config.T(h0.g2_2.r, CaptureRequestConfigurer.INSTANCE);

        // Default capture configuration.
        final HashSet captureSurfaces = new HashSet<>();
        final h0.g1_2 captureOptions = h0.g1_2.Q();
        final Range<Integer> captureFrameRateRange = h0.w1_2.a;
        final ArrayList captureCallbackList = new ArrayList<>();
        final h0.a2_2 captureTags = h0.i1_2.c();
        final int captureOrdinal = captureType.ordinal();
        // Differs from the session template only for ordinal 0 outside mode 2, which gets
        // TEMPLATE_STILL_CAPTURE instead of TEMPLATE_PREVIEW.
        final int captureTemplate = captureOrdinal != 0
                ? captureOrdinal != 3 && captureOrdinal != 4 ? CameraDevice.TEMPLATE_PREVIEW : CameraDevice.TEMPLATE_RECORD
                : captureMode != 2 ? CameraDevice.TEMPLATE_STILL_CAPTURE : CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG;
        final h0.d_2 captureOption = h0.g2_2.q;
        final ArrayList captureSurfacesCopy = new ArrayList<>(captureSurfaces);
        final h0.k1_2 captureBundle = h0.k1_2.P(captureOptions);
        final ArrayList captureCallbackListCopy = new ArrayList<>(captureCallbackList);
        final h0.a2_2 unusedEmptyCaptureTags = h0.a2_2.b;
        final ArrayMap captureTagMap = new ArrayMap<>();
        for (final String key : captureTags.b()) {
            captureTagMap.put(key, captureTags.a(key));
        }
        final h0.a2_2 captureTagsCopy = new h0.a2_2(captureTagMap);
        config.T(captureOption, new h0.f0_2(captureSurfacesCopy, captureBundle, captureTemplate, captureFrameRateRange,
                captureCallbackListCopy, false, captureTagsCopy, null));
        // IMAGE_CAPTURE gets its own unpacker; every other type uses the Camera2 one.
        config.T(h0.g2_2.s, captureType == h0.h2_2.b_2.IMAGE_CAPTURE ? ImageCaptureOptionUnpacker.INSTANCE : Camera2CaptureOptionUnpacker.INSTANCE);

        final DisplayInfoManager displayHelper = this.helper;
        if (captureType == h0.h2_2.b_2.PREVIEW) {
            final Size size = displayHelper.previewSize();
            config.T(h0.z0_2.l, size);
        }
        // Queried on each call, so the rotation reflects the largest display at the time the
        // config is built.
        final int rotation = displayHelper.largestDisplay(true).getRotation();
        config.T(h0.z0_2.g, rotation);
        if (captureType == h0.h2_2.b_2.VIDEO_CAPTURE || captureType == h0.h2_2.b_2.STREAM_SHARING) {
            config.T(h0.g2_2.w, Boolean.TRUE);
        }
        // Wraps the filled config as the returned options bundle through P.
        return h0.k1_2.P(config);
    }
}
