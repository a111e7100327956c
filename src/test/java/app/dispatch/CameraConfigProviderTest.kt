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

  fun cfg(t: h0.h2_2.b_2?, mode: Int = 0) = (cp.a(t, mode) as h0.k1_2).b

  fun templates(t: h0.h2_2.b_2, mode: Int) = cfg(t, mode).let { listOf((it[p] as h0.s1_2).f.c, (it[q] as h0.f0_2).c) }

  @Test fun aBuildsDefaultUseCaseConfig() {
    val c = cfg(PREVIEW)
    assertSame(e0_2.a, c[s])
    assertSame(CaptureRequestConfigurer.INSTANCE, c[r])
    assertEquals(cp.helper.e(), c[l])
    assertEquals(0, c[g])
    assertNull(c[w])
    val i = cfg(IMAGE_CAPTURE)
    assertSame(g2_2.c, i[s])
    assertEquals(listOf(null, 0), listOf(i[l], i[g]))
    assertEquals(true, cfg(VIDEO_CAPTURE)[w])
    assertThrows(NullPointerException::class.java) { cfg(null) }
  }

  @Test fun templatesFollowCaptureTypeAndMode() {
    assertEquals(listOf(5, 5), templates(IMAGE_CAPTURE, 2))
    assertEquals(listOf(1, 2), templates(IMAGE_CAPTURE, 0))
    assertEquals(listOf(1, 1), templates(PREVIEW, 2))
    assertEquals(listOf(3, 3), templates(VIDEO_CAPTURE, 0))
    assertEquals(listOf(3, 3), templates(STREAM_SHARING, 2))
  }
}
