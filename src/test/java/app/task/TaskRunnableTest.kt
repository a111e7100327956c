package app.task

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraManager
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val got = ArrayList<Any?>()
    private val ctx = RuntimeEnvironment.getApplication()
    private val unset = -9223372036854775807L
    private val ev = l3.i_2.a_2()
    private val out = e0.p0_2.h_2()
    private val saver = capture.ImageCaptureOutput.ImageSaver { it.run() }
    private val obs = object : h0.j1_2.a_2<Any?> {
        override fun a(value: Any?) { got += value }
        override fun onError(t: Throwable) { got += t }
    }

    private fun run(k: Int, t: Any?, p: Any?) = TaskRunnable(k, t, p).run()
    private fun request(done: Boolean) =
        g0.b0_2(saver, if (done) CompletableFuture.completedFuture(1) else CompletableFuture<Int>())
    private fun provider() = d1.v_2.b_2(d1.v_2 { it.run() })

    @Test fun ctorRunsCommandThenCompletesFuture() {
        val f = zd.h_2()
        TaskRunnable({ got += 1 }, zd.h_2.a(f)).run()
        assertEquals(listOf(1), got)
        assertTrue(f.isDone && !f.isCompletedExceptionally)
    }

    @Test fun kind0RunsInOrderAndFreesSlotOnFailure() {
        val q = ArrayList<Runnable>()
        val ex = j.q_2.a_2 { q += it }
        ex.execute { error("x") }
        ex.execute { got += 2 }
        assertEquals(1, q.size)
        assertThrows(IllegalStateException::class.java) { q[0].run() }
        q[1].run()
        assertEquals(listOf(2), got)
    }

    @Test fun kind1Forwards() {
        val s = h0.s_2()
        run(1, h0.n_2 { got += it }, s)
        assertEquals(listOf(s), got)
    }

    @Test fun kind2AnswersMeteringAttached() {
        val y = app.dispatch.y_2(null)
        val c = h1.b_2.a_2<Boolean>()
        run(2, y, c)
        y.J = "m"
        y.a.a += app.dispatch.y_2.v("m")
        val d = h1.b_2.a_2<Boolean>()
        run(2, y, d)
        assertFalse(c.get())
        assertTrue(d.get())
    }

    @Test fun kind3ForwardsConfigured() {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").run { isAccessible = true; get(null) }
        val s = (unsafe as sun.misc.Unsafe).allocateInstance(CameraCaptureSessionImpl::class.java)
        run(3, y.g_2.c_2(object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(x: CameraCaptureSession) { got += x }
            override fun onConfigureFailed(x: CameraCaptureSession) {}
        }), s)
        assertEquals(listOf(s), got)
    }

    @Test fun kind4ForwardsUnavailable() {
        run(4, y.y_2.a_2(object : CameraManager.AvailabilityCallback() {
            override fun onCameraUnavailable(id: String) { got += id }
        }), "0")
        assertEquals(listOf("0"), got)
    }

    @Test fun kind5HandsSurfaceResult() {
        val s = Surface()
        run(5, y1.a_2<Any?> { got += it }, s)
        val r = got[0] as e0.i_2
        assertEquals(3, r.a)
        assertSame(s, r.b)
    }

    @Test fun kind6DeliversFinalResult() {
        val r = request(true)
        r.e = h1.b_2.a_2<Any?>()
        run(6, g0.a0_2(r), out)
        assertSame(out, saver.saved)
        assertTrue(r.e.isDone)
    }

    @Test fun kind6Guards() {
        val r = request(false)
        assertThrows(IllegalStateException::class.java) { run(6, g0.a0_2(r), out) }
        r.g = true
        run(6, g0.a0_2(r), out)
        var e: Throwable? = null
        Thread { e = runCatching { run(6, g0.a0_2(request(true)), out) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(e is IllegalStateException)
        assertNull(saver.saved)
    }

    @Test fun kind7DropsRequest() {
        val k = g0.k0_2()
        val r = request(true)
        k.e += r
        run(7, k, r)
        assertTrue(k.e.isEmpty())
    }

    @Test fun kind8PushesValueOrError() {
        run(8, h0.i0_2(CompletableFuture.completedFuture("v")), obs)
        run(8, h0.i0_2(CompletableFuture.failedFuture<Any?>(Exception())), obs)
        assertEquals("v", got[0])
        assertTrue(got[1] is ExecutionException)
        val cancelled = CompletableFuture<Any?>().apply { cancel(true) }
        assertThrows(CancellationException::class.java) { run(8, h0.i0_2(cancelled), obs) }
    }

    @Test fun kind9DeliversOnlyWhileActive() {
        val e = Exception()
        run(9, h0.d1_2.a_2(AtomicBoolean(true), obs), h0.d1_2.b_2("v", null))
        run(9, h0.d1_2.a_2(AtomicBoolean(true), obs), h0.d1_2.b_2(null, e))
        run(9, h0.d1_2.a_2(AtomicBoolean(false), obs), h0.d1_2.b_2("w", null))
        assertEquals(listOf("v", e), got)
    }

    @Test fun kind10ForgetsFuture() {
        val p = provider()
        val f = p.`this$0`.a()
        p.c += f
        run(10, p, f)
        assertTrue(p.c.isEmpty())
    }

    @Test fun kind11FetchesBuffer() {
        val p = provider()
        val c = h1.b_2.a_2<d1.y_2>()
        run(11, p, c)
        assertNotNull(c.get())
        assertTrue(p.c.isEmpty())
    }

    @Test fun kind11FailsUnlessActive() {
        for ((state, msg) in listOf(y0.c_2.a_2.INACTIVE to "BufferProvider is not active.", null to "Unknown state: null")) {
            val p = provider().apply { b = state }
            val c = h1.b_2.a_2<d1.y_2>()
            run(11, p, c)
            assertEquals(msg, runCatching { c.get() }.exceptionOrNull()!!.cause!!.message)
        }
    }

    @Test fun kind13ThrowsForPendingOperation() {
        val m = androidx.fragment.app.m0_2()
        val op = androidx.fragment.app.m0_2.b_2()
        run(13, m, op)
        m.b += op
        assertThrows(NullPointerException::class.java) { run(13, m, op) }
    }

    @Test fun kind14ForwardsPeriodEvent() {
        val id = y3.x_2.b_2("p")
        run(14, j3.s0_2.a_2(j3.s0_2 { w, i -> got.add(listOf(w, i)) }), Pair(2, id))
        assertEquals(listOf(listOf(2, id)), got)
    }

    @Test fun kind15ForwardsEvent() {
        run(15, l3.h_2.a_2(null, l3.h_2 { got += it }), ev)
        assertEquals(listOf(ev), got)
    }

    @Test fun kind16PostsEventUnlessNoHandler() {
        for (h in listOf(null, Handler(Looper.getMainLooper())))
            run(16, l3.t_2.b_2(l3.t_2(l3.h_2.a_2(h, l3.h_2 { got += it }))), ev)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ev), got)
    }

    @Test fun kind17AppliesSeekMap() {
        val map = h4.c0_2.b_2(unset)
        val h = y3.f0_2(null)
        run(17, h, map)
        assertSame(map, h.S)
        assertEquals(7, h.V)
        assertTrue(h.O)
        val l = y3.f0_2(y3.g0_2 { d, s, u -> got.add(listOf(d, s, u)) }, "icy", true).apply { O = true }
        val m = h4.c0_2.b_2(5)
        run(17, l, m)
        assertNotSame(m, l.S)
        assertEquals(1, l.V)
        assertEquals(listOf(listOf(5L, false, false)), got)
    }

    private fun compress(format: Int, quality: Int): Any? {
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        var r: Any? = "none"
        val args = listOf(png.toByteArray(), 10, 10, quality, 90, false, format, false, 1)
        run(19, u7.b_2(u7.b_2.a_2(args)) { r = it }, ctx)
        return r
    }

    @Test fun kind19CompressesBytes() = assertTrue(compress(0, 90) is ByteArray)

    @Test fun kind19RepliesNullOnUnknownFormatOrFailure() {
        assertNull(compress(2, 90))
        assertNull(compress(0, 101))
    }

    @Test fun kind20ForwardsName() {
        run(20, u8.j_2.a_2 { got += it }, "n")
        assertEquals(listOf("n"), got)
    }

    @Test fun kind21PreacquiresSessionWhilePrepared() {
        val m = w8.b_2().apply { t = Looper.getMainLooper() }
        val f = s8.d0_2()
        val r = w8.b_2.d_2(m, null)
        run(21, r, f)
        assertNull(r.b)
        m.p = 1
        run(21, r, f)
        assertSame(f, r.b!!.format)
        assertTrue(r in m.n)
    }

    @Test fun kind22ForwardsPair() {
        run(22, w8.f_2.a_2(1, 2), w8.f_2 { a, b -> got.add(listOf(a, b)) })
        assertEquals(listOf(listOf(1, 2)), got)
    }

    @Test fun kind23AppliesSeekMapAndNotifies() {
        val m = x8.t_2.b_2(unset)
        val h = u9.x_2(u9.y_2 { d, s, u -> got.add(listOf(d, s, u)) })
        run(23, h, m)
        assertSame(m, h.Q)
        assertEquals(7, h.T)
        assertTrue(h.N)
        assertEquals(listOf(listOf(unset, false, true)), got)
    }

    @Test fun kind24ForwardsEvent() {
        val e = sa.p_2()
        run(24, sa.o_2.a_2 { got += it }, e)
        assertEquals(listOf(e), got)
    }

    @Test fun kind25StoresToken() {
        val m = td.c_2(ctx, null)
        val p = m.d.a.get()
        val token = "com.google.firebase.appcheck.APP_CHECK_TOKEN"
        val type = "com.google.firebase.appcheck.TOKEN_TYPE"
        run(25, m, td.a_2("t", 1, 2))
        assertEquals("DEFAULT_APP_CHECK_TOKEN", p.getString(type, null))
        assertEquals(2, JSONObject(p.getString(token, null)!!).getLong("expiresIn"))
        run(25, m, object : sd.a_2() { override fun b() = "raw" })
        assertEquals("raw", p.getString(token, null))
        assertEquals("UNKNOWN_APP_CHECK_TOKEN", p.getString(type, null))
    }

    @Test fun kind26AddsProvider() {
        val s = yd.o_2<Any?>()
        val p = jf.b_2<Any?> { "v" }
        run(26, s, p)
        assertTrue(p in s.a)
        s.b = HashSet()
        run(26, s, p)
        assertEquals(setOf("v"), s.b)
    }

    @Test fun kind27FailsFutureWhenCommandThrows() {
        val f = zd.h_2()
        run(27, zd.h_2.a(f), Runnable { error("x") })
        assertTrue(f.isCompletedExceptionally)
    }

    @Test fun kind28Forwards() {
        val n = ee.n_2()
        run(28, n, "v")
        assertEquals("v", n.value)
        assertFalse(n.flag)
    }

    @Test fun otherKindsRecordCountersThenReport() {
        val e = Exception()
        val c = ee.v_2.b_2("settings")
        run(12, ee.v_2(c), e)
        assertEquals("0", c.keys["com.crashlytics.on-demand.recorded-exceptions"])
        assertEquals(listOf(e), c.reports)
        val n = ee.v_2.b_2(null)
        run(18, ee.v_2(n), e)
        assertEquals(2, n.keys.size)
        assertTrue(n.reports.isEmpty())
    }
}
