/*
 * Tests CallbackDispatcher3 across its kinds and interface methods. Helper g sends a positional
 * argument list with a collector that stores the answer in got, and r asserts a one-element
 * success list. Objects are stored in m with a(id, value) and referenced by id. Unknown ids answer
 * with a NullPointerException error, while bad arguments throw out of g without any answer.
 */
package app.dispatch

import android.database.MatrixCursor
import android.hardware.camera2.CameraCharacteristics as CC
import com.google.android.gms.tasks.*
import com.google.firebase.firestore.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcher3Test {
    val m = vh.b1_2()
    val c = h1.b_2.a_2<Any?>()
    var got: Any? = null
    fun cd(t: Any?, k: Int = 0) = CallbackDispatcher3(t, k)
    fun g(k: Int, t: Any, vararg a: Any?) = cd(t, k).g(arrayListOf(*a), rh.a_2 { got = it })
    fun r(x: Any?) = assertEquals(listOf(x), got)
    // Builds camera characteristics with just one key set through the Robolectric shadow.
    fun cc(k: CC.Key<Int>, v: Int) = ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(k, v) }

    // The default display gives 16666666 and 13333332. A null display sets both values to
    // -9223372036854775807, which is Long.MIN_VALUE + 1.
    @Test fun hSetsFramePeriodFromDisplay() {
        val h = sa.j_2()
        cd(h).h(ShadowDisplay.getDefaultDisplay())
        assertEquals(16666666L to 13333332L, h.k to h.l)
        cd(h).h(null)
        val n = -9223372036854775807L
        assertEquals(n to n, h.k to h.l)
    }

    // Kind k succeeds when the target is ok and throws ClassCastException when it is bad, because
    // that path only casts.
    fun casts(ok: Any, bad: Any, k: Int) = cd(ok, k).a(null).also { assertThrows(ClassCastException::class.java) { cd(bad, k).a(null) } }

    @Test fun aKind18OnlyCasts() = casts(h0.c2_2(), VoidReply(), 18)
    @Test fun aDefaultOnlyCasts() = casts(VoidReply(), h0.c2_2(), 0)

    // 500000 at rate 44100 gives 22050, that is 500000 × 44100 / 1000000; j at 99999 does not
    // change it.
    @Test fun bMapsTimeToSample() = assertEquals(22050L, cd(x8.o_2().apply { e = 44100; j = 99999 }).b(500000))
    @Test fun cReadsCharacteristic() = assertEquals(1, cd(y.r_2(cc(CC.LENS_FACING, 1))).c(CC.LENS_FACING))

    // d hands its own held task to the listener.
    @Test fun dRaisesCompletionToListener() = com.google.firebase.storage.x_2 { 1 }.let {
        cd(it).d(OnCompleteListener<Any> { got = it }, null)
        assertSame(it, got)
    }

    @Test fun eForwardsValue() = mh.b_2().let { cd(it).e(vh.p_2.a_2()); assertNotNull(it.a) }

    @Test fun fKind1StoresCaptureCompleter() = g0.b0_2(null, null).let { assertEquals("CaptureCompleteFuture", cd(it, 1).f(c)); assertSame(c, it.e) }
    @Test fun fKind2StoresCloseCompleter() = h0.k0_2().let { assertEquals("DeferrableSurface-close($it)", cd(it, 2).f(c)); assertSame(c, it.f) }
    @Test fun fKind3StoresFutureCompleter() = s0.t_2.a_2().let { assertEquals("SettableFuture hashCode: ${it.hashCode()}", cd(it, 3).f(c)); assertSame(c, it.p) }

    // The default kind fetches through an executor that runs inline, so the completer already
    // holds its result.
    @Test fun fDefaultFetchesBuffer() {
        assertEquals("fetchData", cd(d1.v_2.b_2(d1.v_2 { it.run() })).f(c))
        assertTrue(c.get() is d1.y_2)
    }

    // Hardware level 3 is answered as the long 3.
    @Test fun gKind19RepliesHardwareLevel() {
        g(19, vh.f_2(m.apply { a(1, d0.d_2(y.r_2(cc(CC.INFO_SUPPORTED_HARDWARE_LEVEL, 3)))) }, 0), 1)
        r(3L)
    }

    // The answer arrives only after the main looper is idled, and it is null.
    @Test fun gKind20RepliesWhenDone() {
        g(20, vh.m_2(m.apply { a(1, e0.l_2(FocusMeteringControl { it.run() })) }, vh.m_2.a_2().apply { a = getApplication() }), 1)
        ShadowLooper.idleMainLooper()
        r(null)
    }

    // A handler registered under the create channel captures the outgoing message. The answer must
    // equal m.e for the instance, and the message's second element must carry 1.
    @Test fun gKind21AnnouncesLiveData() {
        val ms = rh.c_2()
        var sent: Any? = null
        ms.handlers["dev.flutter.pigeon.LiveDataFlutterApi.create"] = app.messaging.MessageChannel.Handler { x, _ -> sent = (x as List<*>)[1] }
        val i = e0.q_2().also { m.a(1, it) }
        g(21, vh.o_2(m, vh.d1_2(m, vh.b0_2.f0_2(ms))), 1)
        r(m.e(i.a))
        assertEquals(1, (sent as vh.b0_2.j0_2).a)
    }

    @Test fun gKind22RegistersOptions() = g(22, vh.t_2(m), 5, mapOf(1 to 2)).let { r(null); assertEquals(mapOf(1 to 2), m.f(5)) }

    // Arguments 5, 2 and null leave intArrayOf(3, 0) stored under id 5.
    @Test fun gKind23MapsOrdinals() = g(23, vh.y_2(m), 5, 2, null).let { assertArrayEquals(intArrayOf(3, 0), m.f(5) as IntArray) }

    // Rotation argument 1 leaves 270 in the instance's n.b.
    @Test fun gKind24SetsTargetRotation() = e0.i0_2().let { it.b = h0.z_2(); m.a(1, it); g(24, vh.w0_2(m), 1, 1); assertEquals(270, it.n.b) }

    @Test fun gKind25ClosesImage() = androidx.camera.core.d_2().let { m.a(1, it); g(25, vh.a1_2(m), 1); assertTrue(it.a) }

    @Test fun gKind26RepliesLiveDataValue() {
        g(26, vh.e1_2(m.apply { a(1, androidx.lifecycle.s_2<Any>().apply { a = "v" }) }), 1, null)
        r("v")
    }

    @Test fun gKind27RepliesInstance() = g(27, vh.j1_2(m.apply { a(1, "x") }), 1).let { r("x") }

    @Test fun gDefaultRegistersValueAndList() = g(0, vh.p1_2(m), 5, 7, listOf(1)).let { assertEquals(listOf(7L, listOf(1)), m.f(5)) }

    // Id 9 holds nothing, so each of these kinds answers with a NullPointerException error.
    @Test fun gUnknownIdRepliesError() {
        for ((k, t) in listOf(19 to vh.f_2(m, 0), 21 to vh.o_2(m, null), 24 to vh.w0_2(m), 25 to vh.a1_2(m)))
            assertEquals("NullPointerException", g(k, t, 9, 0).let { (got as List<*>)[1] })
    }

    // Index argument 6 throws ArrayIndexOutOfBoundsException, and a null second constructor
    // argument throws NullPointerException. Both throw out of g, so got stays null.
    @Test fun gBadArgumentsThrowWithoutReply() {
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { g(23, vh.y_2(m), 1, 6, 0) }
        assertThrows(NullPointerException::class.java) { g(20, vh.m_2(m, null), 9) }
        assertNull(got)
    }

    // Kind 6 passes e and l, true and 3, so the callback builds "true3".
    @Test fun invokeKind6PassesPlayWhenReady() {
        cd(j3.t0_2().apply { e = true; l = 3 }, 6).invoke(c3.x_2.b_2 { p, q -> got = "$p$q" })
        assertEquals("true3", got)
    }

    @Test fun invokeDefaultPassesState() = s8.i0_2().let { cd(it).invoke(object : s8.u0_2.b_2 { override fun g0(x: s8.i0_2) { got = x } }); assertSame(it, got) }

    // then succeeds and queues one entry whose two fields join to "Ut".
    @Test fun thenQueuesUnsubscribe() = qf.l0_2().let { assertTrue(cd("t").then(it).isSuccessful); assertEquals("Ut", it.b[0].run { a + b }) }

    // Setting g on the document makes the snapshot report both fromCache and hasPendingWrites as
    // true.
    @Test fun thenBuildsSnapshot() {
        val k = cf.i_2("a/b")
        val d = cf.g_2(k, 1, null).apply { g = true }
        val x = cd(c_2(k, FirebaseFirestore())).then(Tasks.forResult(d)) as d_2
        assertSame(d, x.document)
        assertTrue(x.fromCache && x.hasPendingWrites)
    }

    // Rows 3 and 2 for "a" add up to 5 under "a/MESSAGE_TOO_OLD", and apply returns null.
    @Test fun applyRecordsTooOldPerRow() = o8.n_2().let {
        assertNull(cd(it).apply(MatrixCursor(arrayOf("n", "s")).apply { addRow(arrayOf(3, "a")); addRow(arrayOf(2, "a")) }))
        assertEquals(5L, it.a["a/MESSAGE_TOO_OLD"])
    }

    // k registers the supplied subscriber, which is marked through s.b.
    @Test fun kRegistersRolloutsSubscriber() = tf.a_2().let { s -> cd(null).k { s }; assertTrue(s.b) }
}
