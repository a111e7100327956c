package app.dispatch

import android.hardware.camera2.CaptureRequest
import android.util.Size
import app.camera.*
import app.camera.camera2.Camera2Config
import app.camera.quirk.Quirk
import app.camera.quirk.QuirkRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureRequestConfigurerTest {
    val b = SessionConfig.Builder()
    val o = b.optionsBuilder
    fun run(c: UseCaseConfig<*>, w: Int = 1920) = CaptureRequestConfigurer.INSTANCE.configure(Size(w, 1080), c, b)

    @Test fun configureFillsBuilderFromConfig() {
        val s = CameraCaptureCallback()
        val cb = CaptureResultCallback()
        val k = Camera2Config.createOption(CaptureRequest.CONTROL_MODE)
        run(UseCaseConfig<Any>(hashMapOf(Camera2Config.CAPTURE_CALLBACK to cb, k to 2),
            SessionConfig(Config(3, "e", MutableOptions.create().apply { insertOption("x", 1) }), listOf(DeviceStateCallback()), listOf(s))))
        assertEquals(listOf(3, "e", 2, s), listOf(o.templateType, o.errorListeners[0], b.deviceStateCallbacks.size, b.sessionStateCallbacks[0]))
        assertSame(cb, (b.captureCallbacks.single() as CaptureCallbackWrapper).callback)
        val v = o.optionBundle.values
        assertEquals(listOf<Any>(1, 2, -1L), listOf(v["x"], v[k], v[Camera2Config.CAPTURE_SESSION_ID]))
    }

    @Test fun tonemapNeedsImageCaptureQuirkAndOtherRatio() {
        val t = Camera2Config.createOption(CaptureRequest.TONEMAP_MODE)
        fun tone(c: UseCaseConfig<*>, w: Int = 1920): Any? { run(c, w); return o.optionBundle.values[t] }
        val ic = ImageCaptureConfig(hashMapOf(), null)
        assertNull(tone(ic))
        QuirkRegistry.quirks.add(object : Quirk {})
        try {
            assertEquals(CaptureRequest.TONEMAP_MODE_HIGH_QUALITY, tone(ic))
            assertNull(tone(ic, 1440))
            assertNull(tone(UseCaseConfig<Any>(hashMapOf(), null)))
        } finally {
            QuirkRegistry.quirks.clear()
        }
    }
}
