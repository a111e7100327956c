/*
 * Exercises app.task.TaskRunnable, built either from a kind, a target and a payload or from a
 * command and a future, which on run performs one kind-specific action combining them. Most tests
 * collect callback values in the shared got list and compare it afterwards, so got records the
 * order in which values were delivered. fwd covers kinds that only pass the payload to the target.
 * saver runs handed-off work inline, so its saved field is set before run returns. request builds
 * a g0.b0_2 whose future is either already complete with 1 or still pending.
 */
package app.task

import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession as Session
import android.os.Looper
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val got = ArrayList<Any?>()
    private val ctx = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * Duration given to the seek maps in kinds 17 and 23. Kind 23 expects this same value back in
     * its listener call.
     */
    private val unset = -9223372036854775807L
    private val ev = l3.i_2.a_2()
    private val out = e0.p0_2.h_2()
    private val saver = capture.ImageCaptureOutput.ImageSaver { it.run() }
    /**
     * Records values and errors into the same list, so the test can check their relative order.
     */
    private val obs = object : h0.j1_2.a_2<Any?> {
        override fun a(v: Any?) { got += v }
        override fun onError(t: Throwable) { got += t }
    }

    private fun run(k: Int, t: Any?, p: Any?) = TaskRunnable(k, t, p).run()
    private fun request(done: Boolean) =
        g0.b0_2(saver, if (done) CompletableFuture.completedFuture(1) else CompletableFuture<Int>())
    private fun provider() = d1.v_2.b_2(d1.v_2 { it.run() })
    /**
     * Runs the kind and checks that the payload, and nothing else, reached got.
     */
    private fun fwd(k: Int, t: Any?, p: Any) {
        run(k, t, p)
        assertEquals(listOf(p), got)
    }

    /**
     * The command runs first and the future then completes normally.
     */
    @Test fun ctorRunsCommandThenCompletesFuture() {
        val f = zd.h_2()
        TaskRunnable({ got += 1 }, zd.h_2.a(f)).run()
        assertEquals(listOf(1), got)
        assertTrue(f.isDone && !f.isCompletedExceptionally)
    }

    @Test fun kind27FailsFutureWhenCommandThrows() {
        val g = zd.h_2()
        // A throwing command completes the future exceptionally, and run itself does not propagate
        // the error.
        run(27, zd.h_2.a(g), Runnable { error("x") })
        assertTrue(g.isCompletedExceptionally)
    }

    /**
     * After two executes only one runnable is queued, because the second waits for the first. The
     * first throws, yet a second runnable appears afterwards, so the slot is freed even on
     * failure.
     */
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

    @Test fun kind1Forwards() = fwd(1, h0.n_2 { got += it }, h0.s_2())

    /**
     * The answer is false until meteringRepeating is set and its use-case id is among the attached
     * ids.
     */
    @Test fun kind2AnswersMeteringAttached() {
        val y = app.dispatch.UseCaseCamera(null)
        fun attached() = h1.b_2.a_2<Boolean>().also { run(2, y, it) }.get()
        assertFalse(attached())
        y.meteringRepeating = "m"
        y.attachState.attachedIds += app.dispatch.UseCaseCamera.useCaseId("m")
        assertTrue(attached())
    }

    @Test fun kind3ForwardsConfigured() {
        val s = org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.camera2.impl.CameraCaptureSessionImpl::class.java)
        fwd(3, y.g_2.c_2(object : Session.StateCallback() {
            override fun onConfigured(x: Session) { got += x }
            override fun onConfigureFailed(x: Session) {}
        }), s)
    }

    @Test fun kind4ForwardsUnavailable() = fwd(4, y.y_2.a_2(object : android.hardware.camera2.CameraManager.AvailabilityCallback() {
        override fun onCameraUnavailable(id: String) { got += id }
    }), "0")

    @Test fun kind5HandsSurfaceResult() {
        val s = android.view.Surface()
        run(5, y1.a_2<Any?> { got += it }, s)
        // The surface result is expected to carry a = 3 and b = the surface.
        assertEquals(listOf(3, s), (got[0] as e0.i_2).run { listOf(a, b) })
    }

    /**
     * A request whose future is done sends out to saver and completes e. A pending future throws
     * IllegalStateException unless n.g is true, in which case the run returns quietly. A run from
     * another thread also throws and leaves saver.saved null.
     */
    @Test fun kind6DeliversFinalResultUnlessGuarded() {
        val r = request(true)
        r.e = h1.b_2.a_2<Any?>()
        run(6, g0.a0_2(r), out)
        assertSame(out, saver.saved)
        assertTrue(r.e.isDone)
        saver.saved = null
        val n = request(false)
        assertThrows(IllegalStateException::class.java) { run(6, g0.a0_2(n), out) }
        n.g = true
        run(6, g0.a0_2(n), out)
        Thread { got += runCatching { run(6, g0.a0_2(r), out) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(got[0] is IllegalStateException)
        assertNull(saver.saved)
    }

    @Test fun kind7DropsRequest() {
        val r = request(true)
        val k = g0.k0_2().apply { e += r }
        // Kind 7 removes the payload request from k.e.
        run(7, k, r)
        assertTrue(k.e.isEmpty())
    }

    /**
     * A completed value reaches a, and a failure reaches onError wrapped in ExecutionException. A
     * cancelled future makes run itself throw.
     */
    @Test fun kind8PushesValueOrError() {
        run(8, h0.i0_2(CompletableFuture.completedFuture("v")), obs)
        run(8, h0.i0_2(CompletableFuture.failedFuture<Any?>(Exception())), obs)
        assertEquals("v", got[0])
        assertTrue(got[1] is java.util.concurrent.ExecutionException)
        assertThrows(RuntimeException::class.java) { run(8, h0.i0_2(CompletableFuture<Any?>().apply { cancel(true) }), obs) }
    }

    @Test fun kind9DeliversOnlyWhileActive() {
        val e = Exception()
        // Each call builds a fresh target with its own flag. Deliveries pass only while the flag
        // is true, so "w" is dropped.
        fun d(on: Boolean, v: Any?, t: Throwable?) = run(9, h0.d1_2.a_2(AtomicBoolean(on), obs), h0.d1_2.b_2(v, t))
        d(true, "v", null)
        d(true, null, e)
        d(false, "w", null)
        assertEquals(listOf("v", e), got)
    }

    @Test fun kind10ForgetsBufferFuture() {
        val p = provider()
        val f = h1.b_2.a_2<d1.y_2>().also { p.c += it }
        // Kind 10 removes the given future from p.c.
        run(10, p, f)
        assertTrue(p.c.isEmpty())
    }

    @Test fun kind11FetchesBufferThenKind10ForgetsFuture() {
        val p = provider()
        val c = h1.b_2.a_2<d1.y_2>()
        // Kind 11 completes c with a buffer and then leaves p.c empty, matching the kind 10
        // removal.
        run(11, p, c)
        assertNotNull(c.get())
        assertTrue(p.c.isEmpty())
    }

    @Test fun kind11FailsWhenInactive() {
        val c = h1.b_2.a_2<d1.y_2>()
        run(11, provider().apply { b = y0.c_2.a_2.INACTIVE }, c)
        // The provider is set INACTIVE, so c fails and its cause carries this message.
        assertEquals("BufferProvider is not active.", runCatching { c.get() }.exceptionOrNull()!!.cause!!.message)
    }

    @Test fun kind13AppliesStateOfPendingOperation() {
        val m = androidx.fragment.app.m0_2()
        val op = androidx.fragment.app.m0_2.b_2().apply { view = android.view.View(ctx); finalState = android.view.View.GONE }
        // While op is not in m.b, the view keeps its default VISIBLE. Once op is added, the next
        // run applies finalState GONE.
        run(13, m, op)
        assertEquals(android.view.View.VISIBLE, op.view.visibility)
        m.b += op
        run(13, m, op)
        assertEquals(android.view.View.GONE, op.view.visibility)
    }

    @Test fun kind14ForwardsPeriodEvent() {
        val id = y3.x_2.b_2("p")
        // The pair's two components are passed to the callback as separate arguments.
        run(14, j3.s0_2.a_2(j3.s0_2 { w, i -> got.add(listOf(w, i)) }), android.util.Pair(2, id))
        assertEquals(listOf(listOf(2, id)), got)
    }

    @Test fun kind15ForwardsEvent() = fwd(15, l3.h_2.a_2(null, l3.h_2 { got += it }), ev)

    @Test fun kind16PostsKind15UnlessNoHandler() {
        for (h in listOf(null, android.os.Handler(Looper.getMainLooper())))
            // With a null handler nothing is posted. With a main-looper handler a kind 15 forward
            // is posted, so after idle got holds ev exactly once.
            run(16, l3.t_2.b_2(l3.t_2(l3.h_2.a_2(h, l3.h_2 { got += it }))), ev)
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ev), got)
    }

    @Test fun kind17AppliesSeekMap() {
        val map = h4.c0_2.b_2(unset)
        val h = y3.f0_2(null)
        run(17, h, map)
        // With no listener, the map is stored in S, V becomes 7 and O is set.
        assertSame(map, h.S)
        assertEquals(7, h.V)
        assertTrue(h.O)
        val l = y3.f0_2(y3.g0_2 { d, s, u -> got.add(listOf(d, s, u)) }, "icy", true).apply { O = true }
        val m = h4.c0_2.b_2(5)
        // When O is already true, the listener receives (5, false, false) and S does not take the
        // new map.
        run(17, l, m)
        assertNotSame(m, l.S)
        assertEquals(listOf(listOf(5L, false, false)), got)
    }

    /**
     * Encodes a 40x20 PNG and runs kind 19 with that image, a varying format and quality, and
     * otherwise fixed options. It returns the last reply added to got.
     */
    private fun compress(format: Int, quality: Int): Any? {
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        run(19, u7.b_2(u7.b_2.a_2(listOf(png.toByteArray(), 10, 10, quality, 90, false, format, false, 1))) { got += it }, ctx)
        return got.last()
    }

    @Test fun kind19CompressesBytes() = assertTrue(compress(0, 90) is ByteArray)

    @Test fun kind19RepliesNullOnUnknownFormatOrFailure() {
        assertNull(compress(2, 90))
        // Format 2 and quality 101 (outside Bitmap.compress's 0–100 range) are expected to reply
        // null rather than throw.
        assertNull(compress(0, 101))
    }

    @Test fun kind20ForwardsName() = fwd(20, u8.j_2.a_2 { got += it }, "n")

    @Test fun kind21PreacquiresSessionWhilePrepared() {
        val m = w8.b_2().apply { t = Looper.getMainLooper() }
        val f = s8.d0_2()
        val r = w8.b_2.d_2(m, null)
        // While m.p is 0 the run leaves r.b null. After p is 1, one session entry is added whose
        // format is f.
        run(21, r, f)
        assertNull(r.b)
        m.p = 1
        run(21, r, f)
        assertSame(f, m.n.single().b!!.format)
    }

    @Test fun kind22ForwardsPair() {
        run(22, w8.f_2.a_2(1, 2), w8.f_2 { a, b -> got.add(listOf(a, b)) })
        assertEquals(listOf(listOf(1, 2)), got)
    }

    @Test fun kind23AppliesSeekMapAndNotifies() {
        val m = x8.t_2.b_2(unset)
        val h = u9.x_2(u9.y_2 { d, s, u -> got.add(listOf(d, s, u)) })
        run(23, h, m)
        // Like kind 17, the map is stored and the counters are set, but the listener is also
        // called with (unset, false, true).
        assertSame(m, h.Q)
        assertEquals(7, h.T)
        assertTrue(h.N)
        assertEquals(listOf(listOf(unset, false, true)), got)
    }

    @Test fun kind24ForwardsEvent() = fwd(24, sa.o_2.a_2 { got += it }, sa.p_2())

    @Test fun kind25StoresToken() {
        val m = td.c_2(ctx, null)
        fun get(k: String) = m.d.a.get().getString("com.google.firebase.appcheck.$k", null)!!
        // A typed token is stored with the DEFAULT type, and its JSON keeps the third argument 2
        // as expiresIn. Any other subclass stores only its b() string, marked UNKNOWN.
        run(25, m, td.a_2("t", 1, 2))
        assertEquals("DEFAULT_APP_CHECK_TOKEN", get("TOKEN_TYPE"))
        assertEquals(2, org.json.JSONObject(get("APP_CHECK_TOKEN")).getLong("expiresIn"))
        run(25, m, object : sd.a_2() { override fun b() = "raw" })
        assertEquals(listOf("raw", "UNKNOWN_APP_CHECK_TOKEN"), listOf(get("APP_CHECK_TOKEN"), get("TOKEN_TYPE")))
    }

    @Test fun kind26AddsProvider() {
        val s = yd.o_2<Any?>()
        val p = jf.b_2<Any?> { "v" }
        // The provider is always added to s.a. Once s.b is non-null, the provider's value "v" is
        // added there as well.
        run(26, s, p)
        assertTrue(p in s.a)
        s.b = HashSet()
        run(26, s, p)
        assertEquals(setOf("v"), s.b)
    }

    /**
     * The value is passed on with flag false.
     */
    @Test fun kind28Forwards() = assertEquals(listOf("v", false), ee.n_2().also { run(28, it, "v") }.run { listOf(value, flag) })

    /**
     * Kinds 12 and 18 write the same dropped-exceptions counter ("0") into both targets. Only the
     * target built with "s" receives the report.
     */
    @Test fun otherKindsRecordCountersThenReport() {
        val (c, n) = listOf(ee.v_2.b_2("s"), ee.v_2.b_2(null))
        val e = Exception()
        run(12, ee.v_2(c), e)
        run(18, ee.v_2(n), e)
        assertEquals("0", c.keys["com.crashlytics.on-demand.dropped-exceptions"])
        assertEquals(listOf(e), c.reports)
        assertEquals(c.keys, n.keys)
        assertTrue(n.reports.isEmpty())
    }
}
