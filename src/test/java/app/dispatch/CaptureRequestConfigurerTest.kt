/*
 * Drives CaptureRequestConfigurer.INSTANCE.configure with a resolution, a use-case config and a
 * shared SessionConfig.Builder, then inspects what was written into the builder's callback lists
 * and option bundle. run fixes the height at 1080 and lets the width vary, defaulting to 1920,
 * which the tonemap test uses to change the aspect ratio.
 */
package app.dispatch

import android.hardware.camera2.CaptureRequest
import android.util.Size
import app.camera.*
import app.camera.camera2.Camera2Config
import app.camera.quirk.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureRequestConfigurerTest {
    /**
     * The builder is a field, so each assertion reads what the most recent run wrote; JUnit's
     * fresh instance per test keeps tests apart.
     */
    val b = SessionConfig.Builder()
    val o = b.optionsBuilder
    fun run(c: UseCaseConfig<*>, w: Int = 1920) = CaptureRequestConfigurer.INSTANCE.configure(Size(w, 1080), c, b)

    @Test fun configureFillsBuilderFromConfig() {
        val s = CameraCaptureCallback()
        val cb = CaptureResultCallback()
        val k = Camera2Config.createOption(CaptureRequest.CONTROL_MODE)
        run(UseCaseConfig<Any>(hashMapOf(Camera2Config.CAPTURE_CALLBACK to cb, k to 2),
            SessionConfig(Config(3, "e", MutableOptions.create().apply { insertOption("x", 1) }), listOf(DeviceStateCallback()), listOf(s))))
        // The template type 3 and error listener "e" come from the session config's Config. Its
        // one device callback and its session callback are copied over.
        assertEquals(listOf(3, "e", 2, s), listOf(o.templateType, o.errorListeners[0], b.deviceStateCallbacks.size, b.sessionStateCallbacks[0]))
        // The capture callback from the use-case config is not added directly; it arrives wrapped
        // in a CaptureCallbackWrapper.
        assertSame(cb, (b.captureCallbacks.single() as CaptureCallbackWrapper).callback)
        // The custom option "x" and the Camera2 option set on the use-case config are copied.
        // CAPTURE_SESSION_ID reads -1L here, where neither config sets it.
        assertEquals(listOf<Any>(1, 2, -1L), o.optionBundle.values.run { listOf(get("x"), get(k), get(Camera2Config.CAPTURE_SESSION_ID)) })
    }

    /**
     * TONEMAP_MODE is set to 2 only with a registered quirk, an ImageCaptureConfig and a 1920x1080
     * size. At 1440x1080, with a plain UseCaseConfig, or with no quirk, it is absent.
     */
    @Test fun tonemapNeedsImageCaptureQuirkOtherRatio() {
        fun tone(c: UseCaseConfig<*>, w: Int = 1920) = run(c, w).let { o.optionBundle.values[Camera2Config.createOption(CaptureRequest.TONEMAP_MODE)] }
        val ic = ImageCaptureConfig(hashMapOf(), null)
        val off = tone(ic)
        QuirkRegistry.quirks.add(object : Quirk {})
        try {
            assertEquals(listOf(null, 2, null, null), listOf(off, tone(ic), tone(ic, 1440), tone(UseCaseConfig<Any>(hashMapOf(), null))))
        } finally {
            // QuirkRegistry is global, so the quirk is removed even when the assertion fails, to
            // keep it out of other tests.
            QuirkRegistry.quirks.clear()
        }
    }
}
