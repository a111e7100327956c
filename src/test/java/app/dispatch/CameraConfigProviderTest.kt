/*
 * Checks CameraConfigProvider.a, which maps a capture type and a mode to a config whose b map is
 * read with the option keys s, r, l, g, w, p and q. cfg unwraps that map. templates pulls the two
 * template values stored under p and q, so each type and mode pair yields two numbers.
 */
package app.dispatch

import h0.g2_2.*
import h0.h2_2.b_2.*
import h0.z0_2.g
import h0.z0_2.l
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class CameraConfigProviderTest {
  val cp = CameraConfigProvider(getApplication())

  /**
   * Mode defaults to 0, which the default-config test relies on.
   */
  fun cfg(t: h0.h2_2.b_2?, mode: Int = 0) = (cp.a(t, mode) as h0.k1_2).b

  fun templates(t: h0.h2_2.b_2, mode: Int) = cfg(t, mode).let { listOf((it[p] as h0.s1_2).f.c, (it[q] as h0.f0_2).c) }

  @Test fun aBuildsDefaultUseCaseConfig() {
    val c = cfg(PREVIEW)
    // Preview gets the Camera2 unpacker, the request configurer, the helper's preview size, 0
    // under g and null under w. Image capture has its own unpacker and no size. Video sets w to
    // true. A null type throws NullPointerException.
    assertEquals(listOf(Camera2CaptureOptionUnpacker.INSTANCE, CaptureRequestConfigurer.INSTANCE, cp.helper.previewSize(), 0, null), listOf(c[s], c[r], c[l], c[g], c[w]))
    val i = cfg(IMAGE_CAPTURE)
    assertEquals(listOf(ImageCaptureOptionUnpacker.INSTANCE, null, 0), listOf(i[s], i[l], i[g]))
    assertEquals(true, cfg(VIDEO_CAPTURE)[w])
    assertThrows(NullPointerException::class.java) { cfg(null) }
  }

  @Test fun templatesFollowCaptureTypeAndMode() {
    // The ten expected values read in pairs: image capture mode 2 gives 5 and 5, mode 0 gives 1
    // and 2, preview gives 1 and 1, and video and stream sharing give 3 and 3.
    val cases = listOf(IMAGE_CAPTURE to 2, IMAGE_CAPTURE to 0, PREVIEW to 2, VIDEO_CAPTURE to 0, STREAM_SHARING to 2)
    assertEquals(listOf(5, 5, 1, 2, 1, 1, 3, 3, 3, 3), cases.flatMap { (t, m) -> templates(t, m) })
  }
}
