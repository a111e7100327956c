/*
 * Exercises CallbackDispatcher, which is built from a target and an integer kind, and whose
 * dispatch, onMessageReceived, invoke, then, addListener, attachCompleter, replyWithDetails and
 * release each behave according to that pair. Message tests go through send, which wraps the
 * arguments in an ArrayList, passes a Reply that queues into rs, and waits for one reply list. ok
 * expects a one-element list holding the value. err expects the exception's simple class name at
 * index 1. The shared InstanceManager m holds objects under numeric ids that the host targets look
 * up and register, so tests seed it with addInstance before sending.
 */
package app.dispatch

import android.content.IntentFilter
import app.auth.*
import app.auth.bridge.*
import app.bridge.*
import app.cache.StoreOwner
import app.camera.*
import app.camera.interop.CameraControl
import app.camera.usecase.*
import app.camera.video.*
import app.concurrent.Futures
import app.deferred.ListenerGroup
import app.doc.*
import app.io.Stream
import app.media.ListenerQueue
import app.media.source.*
import app.messaging.Reply
import app.player.*
import app.player.analytics.PlaybackObserver
import app.player.metadata.PlayerMetadata
import app.runnable.*
import app.store.Store
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.*
import io.flutter.embedding.engine.renderer.FlutterRenderer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
  // Instances are added with Int ids and read back with Long ids, for example id 3 registered by
  // kind 17 is fetched as getInstance(3L).
  val m = InstanceManager()
  // Every reply lands here. send polls one entry per call, and replyWithDetailsAnswersResult reads
  // the whole queue, so nothing else may consume from it.
  val rs = LinkedBlockingQueue<Any>()
  val reply = Reply { rs.add(it) }
  // Written by the listener below and by lambdas in several tests, so its value shows which
  // callback ran.
  var seen: Any? = null
  // One listener serves both callbacks, so kinds 9 and 10 are told apart by what seen holds: an
  // Int status or a PlayerMetadata.
  val player = object : PlayerEvents.Listener {
    override fun onStatusChanged(status: Int) { seen = status }
    override fun onMetadata(metadata: PlayerMetadata) { seen = metadata }
  }
  val cce = ClassCastException::class.java
  val ise = IllegalStateException::class.java
  val app = RuntimeEnvironment.getApplication()

  // Kind defaults to 0, which the tests use for the default branch of dispatch and of the
  // non-message methods.
  fun cd(t: Any?, k: Int = 0) = CallbackDispatcher(t, k)
  // If no reply arrives within five seconds, poll returns null and the cast fails, so a missing
  // reply fails the test instead of hanging it.
  fun send(k: Int, t: Any, vararg a: Any?): List<*> {
    cd(t, k).onMessageReceived(arrayListOf(*a), reply)
    return rs.poll(5, TimeUnit.SECONDS) as List<*>
  }
  fun ok(v: Any?, k: Int, t: Any, vararg a: Any?) = assertEquals(listOf(v), send(k, t, *a))
  // Error replies carry the exception's simple name at index 1, so err("NullPointer", ...) matches
  // "NullPointerException".
  fun err(e: String, k: Int, t: Any, vararg a: Any?) = assertEquals(e + "Exception", send(k, t, *a)[1])

  // With kind 15, dispatch needs only a CameraObserver target: the combined object passes, and an
  // ObserverProxy alone throws ClassCastException.
  @Test fun dispatchKind15IsCastOnly() {
    cd(object : ObserverProxy, CameraObserver {}, 15).dispatch(null)
    assertThrows(cce) { cd(object : ObserverProxy {}, 15).dispatch(null) }
  }
  // The default kind requires CameraCallbacks, so the target that passes kind 15 fails here; the
  // kind decides which interface is cast to.
  @Test fun dispatchDefaultIsCastOnly() {
    cd(object : Messages.Setup.Listener, CameraCallbacks {}).dispatch(null)
    assertThrows(cce) { cd(object : ObserverProxy, CameraObserver {}).dispatch(null) }
  }
  // h's delegate is a dispatcher over g, so adding l through h lands in g as well. g collects l
  // twice while h's pending stays empty, and g's delegate becomes a ReplayListener whose listeners
  // match g.pending.
  @Test fun addListenerKeepsPending() {
    val g = ListenerGroup()
    val h = ListenerGroup().apply { delegate = cd(g) }
    val l = object : Listener {}
    cd(g).addListener(l)
    cd(h).addListener(l)
    assertEquals(listOf(l, l) to listOf<Any>(), g.pending to h.pending)
    assertEquals(g.pending, (g.delegate as ReplayListener).listeners)
  }
  // Both null sends a success reply of [null]. A code and a description send an ErrorInfo carrying
  // them. A code without a description throws IllegalStateException and replies nothing, which is
  // why rs holds exactly two entries.
  @Test fun replyWithDetailsAnswersResult() {
    fun r(c: String?, d: String?) = cd(PictureResultCallback(ArrayList<Any>(), reply)).replyWithDetails(c, d)
    r(null, null)
    r("c", "d")
    assertThrows(ise) { r("c", null) }
    val (ok, e) = rs.toList() as List<List<*>>
    assertEquals(listOf(null), ok)
    (e[0] as Messages.ErrorInfo).run { assertEquals("c" to "d", code to description) }
  }
  // attachCompleter returns the label and posts its work to the executor (p::add). The completer
  // stays pending and options stay filled until the single queued Runnable is run by hand.
  @Test fun attachCompleterClearsOptions() {
    val p = ArrayList<Runnable>()
    val c = CameraControl(p::add).apply { options[1] = 1 }
    val done = Futures.Completer<Any>()
    assertEquals("clearCaptureRequestOptions", cd(c).attachCompleter(done))
    assertFalse(done.isDone)
    p.single().run()
    assertTrue(done.isDone && c.options.isEmpty())
  }
  // The Int and Long arguments become min 1L and max 2L; the first is widened.
  @Test fun kind14SetsExposure() {
    val h = ExposureHost()
    ok(null, 14, h, 1, 2L)
    assertEquals(1L to 2L, h.min to h.max)
  }
  // The requested point comes back widened to Long, so 5 gives 5L.
  @Test fun kind16SetsFocusPoint() = ok(5L, 16, FocusHost(), 5)
  // Lens facing 1 registers, under id 3, a CameraFilterSet with one LensFacingFilter; lens facing
  // -1 is answered with IllegalArgumentException.
  @Test fun kind17RegistersLensFilterSet() {
    ok(null, 17, LensHost(m, 0), 3, 1)
    assertEquals(1, ((m.getInstance(3L) as CameraFilterSet).filters.single() as LensFacingFilter).lensFacing)
    err("IllegalArgument", 17, LensHost(m, 0), 3, -1)
  }
  // The second call on the same holder still replies null, so stopping an already unregistered
  // receiver is not reported as an error.
  @Test fun kind18StopsReceiverOnce() {
    val r = Receiver()
    app.registerReceiver(r, IntentFilter("x"))
    val h = ReceiverHost().apply { holder = ReceiverHolder(app, r) }
    ok(null, 18, h)
    assertTrue(Shadows.shadowOf(app).registeredReceivers.isEmpty())
    ok(null, 18, h)
  }
  // An id with no instance (5) comes back as a NullPointerException reply rather than a thrown
  // exception.
  @Test fun kind19ReadsStateActive() {
    m.addInstance(4, StateResult(true))
    ok(true, 19, StateHost(m, 0), 4)
    err("NullPointer", 19, StateHost(m, 0), 5)
  }
  // The captured bytes are written to a file and its path is replied. A host with a null context
  // throws IllegalStateException out of send instead of replying an error.
  @Test fun kind20TakesPicture() {
    m.addInstance(6, ImageCapture(byteArrayOf(7)))
    val path = send(20, PictureHost(m, 0, app), 6)[0] as String
    assertArrayEquals(byteArrayOf(7), File(path).readBytes())
    assertThrows(ise) { send(20, PictureHost(m, 0, null), 6) }
  }
  // While the manager is closed, removal replies IllegalStateException and keeps the instance.
  // After reopening, id 7 is removed.
  @Test fun kind21RemovesInstance() {
    m.addInstance(7, 0)
    m.closed = true
    err("IllegalState", 21, InstanceHost(m), 7)
    m.closed = false
    ok(null, 21, InstanceHost(m), 7)
    assertTrue(m.instances.isEmpty())
  }
  // The reply is the renderer's next texture id (4L), and the preview's surface provider ends up
  // holding the host's surfaceProducer.
  @Test fun kind23AttachesFlutterSurface() {
    val p = PreviewUseCase().also { m.addInstance(8, it) }
    val h = PreviewHost(m, FlutterRenderer().apply { nextId = 4 })
    ok(4L, 23, h, 8)
    assertSame(h.surfaceProducer, p.surfaceProvider.producer)
  }
  // The arguments after the id are stored under id 9 with the Int widened: 2 becomes 2L and the
  // list passes through unchanged.
  @Test fun kind24CreatesTexture() {
    ok(9L, 24, TextureHost(m), 9, 2, listOf(1))
    assertEquals(listOf(2L, listOf(1)), m.getInstance(9L))
  }
  // The reply is the byte count from the output's stats, 42 widened to 42L.
  @Test fun kind25ReadsRecorderStat() {
    val out = RecorderOutput().apply { stats.bytes = 42 }
    m.addInstance(10, RecordingUseCase().apply { output.set(out) })
    ok(42L, 25, RecordingHost(m), 10)
  }
  @Test fun kind26ClosesStream() {
    val s = Stream().also { m.addInstance(11, it) }
    ok(null, 26, StreamHost(m), 11)
    assertTrue(s.closed)
  }
  @Test fun kind27ReportsSdkBelow29() = ok(false, 27, SupportHost())
  // ProviderHost.sessions and AuthManager.providers are shared maps that outlive a single test.
  // The reply is a key into providers, whose Provider holds "+1" and the session stored under "s".
  @Test fun defaultMakesProviderFromSession() {
    val s = Session().also { ProviderHost.sessions["s"] = it }
    val p = AuthManager.providers[send(22, ProviderHost(), "s", "+1")[0]] as Provider
    assertEquals("+1" to s, p.value to p.session)
  }
  // A FOUND document stays in the snapshot. NO_DOCUMENT gives the key with a null document.
  // UNKNOWN fails with AssertionError.
  @Test fun thenMakesSnapshotFromLookup() {
    val k = DocumentKey("a")
    fun then(s: Int) = cd(l_2(FirebaseFirestore())).then(Tasks.forResult(listOf(Document(k, s)))) as d_2
    assertTrue(then(Document.FOUND).document.isFoundDocument)
    assertEquals(k to null, then(Document.NO_DOCUMENT).let { it.key to it.document })
    assertThrows(AssertionError::class.java) { then(Document.UNKNOWN) }
  }
  @Test fun invokeKind3ForwardsSourceEvent() { val e = SourceEvent(); cd(e, 3).invoke(SourceEvents.Listener { seen = it }); assertSame(e, seen) }
  // The status 2 is read from the snapshot and passed to onStatusChanged.
  @Test fun invokeKind9ForwardsStatus() { cd(PlayerSnapshot(2), 9).invoke(player); assertEquals(2, seen) }
  @Test fun invokeKind10ForwardsMetadata() { val md = PlayerMetadata(); cd(md, 10).invoke(player); assertSame(md, seen) }
  // Kind 11 ignores the null target and only casts each queued listener. The PlaybackObserver
  // passes, and the cast fails once player is queued.
  @Test fun invokeDefaultIsCastOnly() {
    val q = ListenerQueue<Any>().apply { add(object : PlaybackObserver {}) }
    q.send(cd(null, 11))
    q.add(player)
    assertThrows(cce) { q.send(cd(null, 11)) }
  }
  // release returns null and leaves the owner's store marked released.
  @Test fun releaseReleasesOwnersStore() {
    val s = Store()
    assertNull(cd(StoreOwner(s)).release())
    assertTrue(s.released)
  }
}
