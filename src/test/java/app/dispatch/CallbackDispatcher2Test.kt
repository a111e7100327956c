/*
 * Tests CallbackDispatcher2 across its kinds and interface methods. Helper g sends a positional
 * argument list with a collector that stores the answer in r. A success answer is a one-element
 * list. An error answer carries the exception's name second, which err checks. Tests store objects
 * in im with a(id, value) and pass those ids as arguments. direct runs work on the calling thread,
 * and idle runs work posted to the main looper.
 */
package app.dispatch

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.util.Range
import android.util.Rational
import android.util.Size
import app.messaging.MessageChannel.Messenger
import com.google.android.gms.tasks.Tasks.forResult
import com.google.firebase.firestore.*
import io.flutter.view.TextureRegistry
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcher2Test {
  val im = vh.b1_2()
  val ctx = getApplication()
  val direct = Executor { it.run() }
  var r: Any? = null
  val ok = listOf(null)
  val c = h1.b_2.a_2<Any>()

  fun d(target: Any, kind: Int = 0) = CallbackDispatcher2(target, kind)

  /**
   * Resetting r first makes a missing answer read as null rather than an earlier value.
   */
  fun g(kind: Int, target: Any, vararg args: Any?): Any? {
    r = null
    d(target, kind).g(arrayListOf(*args), rh.a_2 { r = it })
    return r
  }

  fun err(r: Any?, e: String = "NullPointerException") = assertEquals(e, (r as List<*>)[1])

  fun idle() = shadowOf(getMainLooper()).idle()

  /**
   * then returns the same object it received. seen expects 1 and then "tok" from the two listeners
   * in that order, and the stored preference values must contain "tok".
   */
  @Test fun thenPersistsTokenAndNotifies() {
    val m = td.c_2(ctx, direct)
    val seen = arrayListOf<Any>()
    m.c += sd.c_2.a_2 { seen += 1 }
    m.b += vd.a_2 { seen += it.a }
    val t = td.a_2("tok", 0, 3600000)
    assertSame(t, d(m).then(t).result)
    assertEquals(listOf(2100000L, t, 1, "tok"), listOf(m.e.c, m.k) + seen)
    assertTrue(m.d.a.get().all.values.toString().contains("tok"))
  }

  /**
   * Given 400000, the stored value is expected to be 340000.
   */
  @Test fun thenClampsRefreshToExpiry() {
    val m = td.c_2(ctx, direct)
    d(m).then(td.a_2("x", 0, 400000))
    assertEquals(340000, m.e.c)
  }

  /**
   * then wraps a task's result together with the held object, and a null result gives null.
   */
  @Test fun thenWrapsFirestoreResult() {
    val f = FirebaseFirestore()
    val s = ze.g0_2()
    val w = d(f).then(forResult(s)) as i_2
    assertEquals(listOf(s, f, null), listOf(w.a, w.b, d(f).then(forResult(null))))
  }

  /**
   * r starts at 1, so reading null proves the answer ran and passed null.
   */
  @Test fun aKind23RepliesNull() {
    r = 1
    rh.b_2<Any>(Messenger(), "c", null, null).a(listOf(1), d(vh.b0_2.f0_2.a_2 { r = it }, 23))
    assertNull(r)
  }

  @Test fun aDefaultOnlyCasts() {
    d(vh.v0_2()).a(null)
    assertThrows(ClassCastException::class.java) { d(h0.c2_2()).a(null) }
  }

  /**
   * accept hands over the held Exception unchanged; an Error target fails the cast.
   */
  @Test fun acceptHandsExceptionToReceiver() {
    val e = Exception()
    d(e).accept(o3.e_2.a_2 { r = it })
    assertSame(e, r)
    assertThrows(ClassCastException::class.java) { d(Error()).accept(o3.e_2.a_2 {}) }
  }

  /**
   * Rotation 180 is pushed to every entry: the (0, false) entry gets 180 and the (90, true) entry
   * gets 270, with -1 in the second field of both.
   */
  @Test fun bPushesRelativeRotation() {
    val (t1, t2) = listOf(s0.t_2(), s0.t_2())
    d(mapOf(s0.w_2.d_2(0, false) to t1, s0.w_2.d_2(90, true) to t2)).b(e0.o1_2.d_2(180))
    assertEquals(listOf(180, -1, 270, -1), listOf(t1.a, t1.b, t2.a, t2.b))
  }

  @Test fun cForwardsBundle() {
    val b = Bundle()
    d(ae.a_2 { r = it }).c(b)
    assertSame(b, r)
  }

  /**
   * With a direct executor, cancelling completes at once, so the future from c() is done,
   * runningAction is null and the tag is "cancelFocusAndMetering".
   */
  @Test fun fKind2CancelsFocusAndMetering() {
    val fc = FocusMeteringControl(direct).apply { runningAction = 1 }
    val f = e0.l_2(fc).c() as h1.b_2.a_2<*>
    assertEquals(listOf(true, null, "cancelFocusAndMetering"), listOf(f.isDone, fc.runningAction, f.tag))
  }

  @Test fun fKind1StoresCompleter() {
    val w = CapturePipeline.ResultListener()
    assertEquals("waitFor3AResult", d(w, 1).f(c))
    assertSame(c, w.completer)
  }

  /**
   * The answer is false while there is no metering use case, and true once meteringRepeating's id
   * is in attachedIds. An executor that rejects work completes the future exceptionally with tag
   * "isMeteringRepeatingAttached".
   */
  @Test fun fKind0AnswersMeteringAttached() {
    val y = UseCaseCamera(direct)
    assertEquals(false, h1.b_2.a<Any>(d(y)).get())
    y.meteringRepeating = "m"
    y.attachState.attachedIds.add(UseCaseCamera.useCaseId("m"))
    assertEquals(true, h1.b_2.a<Any>(d(y)).get())
    val shut = h1.b_2.a<Any>(d(UseCaseCamera { throw RejectedExecutionException() })) as h1.b_2.a_2<*>
    assertEquals(listOf(true, "isMeteringRepeatingAttached"), listOf(shut.isCompletedExceptionally, shut.tag))
  }

  /**
   * The default kind keeps the completer and returns a tag holding the object's string form.
   */
  @Test fun fDefaultStoresCompleter() {
    val q = b0.u_2()
    assertEquals("WaitForRepeatingRequestStart[$q]", d(q, 4).f(c))
    assertSame(c, q.d)
  }

  /**
   * Kind 27 answers 5, the lower bound of Range(5, 9), as a long. Id 2 holds nothing, so the
   * answer is a NullPointerException error.
   */
  @Test fun gKind27ReadsRangeLowerBound() {
    im.a(1, w0.g0_2().apply { output.set(w0.r_2(Range(5, 9))) })
    assertEquals(listOf(5L), g(27, vh.q1_2(im), 1))
    err(g(27, vh.q1_2(im), 2))
  }

  /**
   * Ids 1 and 2L, one Int and one Long, answer ["a", "b"] in argument order.
   */
  @Test fun gKind26AnswersTwoIdQuery() {
    im.a(1, "a")
    im.a(2, "b")
    assertEquals(listOf(listOf("a", "b")), g(26, vh.n1_2(im), 1, 2L))
  }

  @Test fun gKind24RegistersNewObject() {
    assertEquals(ok, g(24, vh.h1_2("api", im, 0), 3))
    assertEquals("api", (im.f(3) as vh.h1_2.a_2<*>).a)
  }

  /**
   * With no surface producer, the call still answers ok. With one set, release runs exactly once.
   */
  @Test fun gKind25ReleasesSurfaceProducer() {
    var n = 0
    val host = vh.m1_2(im, null)
    assertEquals(ok, g(25, host))
    host.surfaceProducer = object : TextureRegistry.SurfaceProducer {
      override fun id() = 0L
      override fun release() { n++ }
    }
    assertEquals(ok, g(25, host))
    assertEquals(1, n)
  }

  /**
   * The call throws IllegalStateException until a context is set. After that, g gets no answer
   * straight away; once the looper is idled, the options hold k = 1 and r is ok.
   */
  @Test fun gKind16AddsCaptureOptions() {
    val ctl = d0.c_2(direct)
    im.a(1, ctl)
    im.a(2, d0.f_2().apply { a["k"] = 1 })
    val host = vh.e_2(im, vh.e_2.a_2())
    assertThrows(IllegalStateException::class.java) { g(16, host, 1, 2) }
    host.b.a = ctx
    assertNull(g(16, host, 1, 2))
    idle()
    assertEquals(listOf(1, ok), listOf(ctl.options["k"], r))
  }

  /**
   * The torch call follows the same pattern: it throws until a context is set, then answers ok
   * after the looper runs.
   */
  @Test fun gKind17EnablesTorch() {
    val cc = e0.l_2(FocusMeteringControl(direct))
    im.a(1, cc)
    val host = vh.m_2(im, vh.m_2.a_2())
    assertThrows(IllegalStateException::class.java) { g(17, host, 1, true) }
    host.b.a = ctx
    g(17, host, 1, true)
    idle()
    assertEquals(listOf(true, ok), listOf(cc.b, r))
  }

  @Test fun gKind18AnswersOneIdQuery() {
    im.a(1, "x")
    assertEquals(listOf("x"), g(18, vh.n_2(im), 1))
  }

  /**
   * Kind 19 stores the list under id 4 and answers with it.
   */
  @Test fun gKind19AnswersIdAndListCall() {
    assertEquals(listOf(listOf(1)), g(19, vh.q_2(im), 4, listOf(1)))
    assertEquals(listOf(1), im.f(4))
  }

  /**
   * With no context, the answer is an IllegalStateException error. With the application context,
   * rotation 0 comes back as [0L].
   */
  @Test fun gKind20ReadsDisplayRotation() {
    val x = vh.x_2()
    err(g(20, x), "IllegalStateException")
    x.b = vh.m_2.a_2().apply { a = ctx }
    assertEquals(listOf(0L), g(20, x))
  }

  @Test fun gKind21MakesThreeIdCall() {
    assertEquals(ok, g(21, vh.w0_2(im), 5, 1, 0))
    assertTrue(im.f(5) is e0.i0_2)
  }

  /**
   * Rotation argument 1 turns the stored 4/3 into 3/4. A null rotation answers with a
   * NullPointerException error.
   */
  @Test fun gKind22SetsTargetRotation() {
    val uc = e0.p0_2(h0.g1_2.Q()).apply { r = Rational(4, 3) }
    im.a(1, uc)
    assertEquals(ok, g(22, vh.y0_2(im), 1, 1))
    assertEquals(Rational(3, 4), uc.r)
    err(g(22, vh.y0_2(im), 1, null))
  }

  /**
   * The default kind stores Size(640, 480) under id 7; a null id answers with a
   * NullPointerException error.
   */
  @Test fun gDefaultAttachesResolutionInfo() {
    val res = vh.b0_2.c1_2().apply { a = 640; b = 480 }
    assertEquals(ok, g(0, vh.u1_2(im, 0), 7, res))
    assertEquals(Size(640, 480), (im.f(7) as vh.t1_2).a)
    err(g(0, vh.u1_2(im, 0), null, res))
  }

  /**
   * Four documents with times 1 to 4 and an a/3 entry at 5 are offered with the third argument 4,
   * and get reports 4. The index entries then expect 5 and -1, ix.b holds 4, and the paths are a/2
   * and b/1. With nothing to read and only one key left, get reports 0.
   */
  @Test fun getBackfillsIndexWithinBudget() {
    val ix = bf.f_2()
    val v = bf.h_2()
    for ((t, p) in listOf("a/1", "a/2", "b/1", "b/2").withIndex()) v.a.a[cf.i_2(p)] = cf.n_2(cf.i_2(p), 1, cf.r_2(t + 1L))
    v.c.a[cf.i_2("a/3")] = df.k(cf.i_2("a/3"), 5, 0)
    for (k in listOf("a", "b")) ix.a[k] = cf.b_2.a
    assertEquals(4, d(bf.e_2(ix, v, 4)).get())
    assertEquals(listOf(5, -1, 4), ix.a.values.map { it.e } + ix.b.size)
    assertEquals(listOf("a/2", "b/1"), ix.a.values.map { it.d.path })
    ix.a.remove("b")
    assertEquals(0, d(bf.e_2(ix, bf.h_2(), 9)).get())
  }

  @Test fun hRunsSupplier() {
    assertEquals(7, d(o8.d_2 { 7 }).h())
  }

  /**
   * invoke passes the held list itself, not a copy, to p.
   */
  @Test fun invokeDeliversList() {
    val l = listOf(1)
    d(l).invoke(object : s8.u0_2.b_2 { override fun p(cues: MutableList<Any?>?) { r = cues } })
    assertSame(l, r)
  }
}
