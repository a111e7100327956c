/*
 * Exercises DispatchRunnable, built from a kind, a target and an argument, whose run does a
 * different job for each kind from 0 to 28 and runs the target as a Runnable for any other kind.
 * Each test runs one synchronously on the test thread and checks the state of the target or the
 * argument afterwards. The got field records what callbacks deliver. The main-looper Handler,
 * together with Robolectric's shadow looper, lets tests drain posted work at chosen times.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import androidx.camera.core.d_2
import androidx.fragment.app.m0_2
import androidx.profileinstaller.ProfileInstallerInitializer
import audio.*
import camera.Frame
import capture.*
import channel.Stream
import compress.Call
import deferred.Lazy
import encoding.*
import fonts.FontRequest
import h1.b_2.a_2
import media.*
import metering.Meter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.*
import processing.SurfaceProcessor
import provider.Value
import recording.Recorder
import runner.Runner
import session.Session
import sinks.Sink
import tracking.Tracker
import video.*
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    /**
     * Runs on the calling thread, which kind2Guards relies on when it moves one run onto another
     * thread.
     */
    private fun run(type: Int, target: Any?, arg: Any?) = DispatchRunnable(type, target, arg).run()
    private val ctx = RuntimeEnvironment.getApplication()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Lazy, so only the test that needs a Surface builds the SurfaceTexture behind it.
     */
    private val surface by lazy { Surface(SurfaceTexture(0)) }
    private val cb = Callbacks.Callback()
    private var got: Any? = null

    /**
     * The listener receives a Long between 0 and the session's duration.
     */
    @Test fun kind0SchedulesDuration() {
        val s = RecordingSession()
        val l = Recorder.Listener()
        run(0, s, l)
        assertTrue(l.get() as Long in 0..s.duration())
    }

    @Test fun kind1HandsListenerToSink() {
        val s = Sink()
        val l = Recorder.Listener()
        run(1, s, l)
        assertSame(l, s.listeners.single())
    }

    /**
     * The request's executor runs inline and its callback stores the image in got. The future is
     * completed with 1 only when done is true, which per the error message stands for
     * onImageCaptured having happened.
     */
    private fun state(done: Boolean) =
        CaptureState(CaptureState.Request({ it.run() }) { got = it }, CompletableFuture<Any>().apply { if (done) complete(1) })

    @Test fun kind2DeliversFinalResult() {
        val img = d_2()
        run(2, CaptureSession(state(true)), img)
        assertSame(img, got)
    }

    /**
     * Three guards, none of which delivers the image. An aborted state (g = true) drops it
     * silently. An incomplete future throws IllegalStateException with the message shown. A
     * completed state run off the main thread fails too.
     */
    @Test fun kind2Guards() {
        val aborted = state(false).apply { g = true }
        run(2, CaptureSession(aborted), d_2())
        assertNull(got)
        val e = assertThrows(IllegalStateException::class.java) { run(2, CaptureSession(state(false)), d_2()) }
        assertEquals("onImageCaptured() must be called before onFinalResult()", e.message)
        val off = Executors.newSingleThreadExecutor().submit { run(2, CaptureSession(state(true)), d_2()) }
        // The off-thread failure surfaces from get() as an ExecutionException, so its cause is
        // checked.
        assertTrue(runCatching { off.get() }.exceptionOrNull()?.cause is IllegalStateException)
        assertNull(got)
    }

    /**
     * The renderer is initialized with 3 only when init is true. Work runs inline, and callbacks
     * are posted to the main handler.
     */
    private fun processor(init: Boolean) =
        SurfaceProcessor(SurfaceProcessor.Renderer().apply { if (init) init(3) }, { it.run() }, main)

    @Test fun kind3ProvidesSurface() {
        val p = processor(true)
        val f = Frame(Size(4, 2))
        run(3, p, f)
        assertEquals(1, p.surfaceCount)
        assertTrue(f.surface!!.isValid)
    }

    /**
     * The surface count is already 1 when the uninitialized renderer throws, so the surface is
     * created before that check.
     */
    @Test fun kind3NeedsInitializedRenderer() {
        val p = processor(false)
        assertThrows(IllegalStateException::class.java) { run(3, p, Frame(Size(4, 2))) }
        assertEquals(1, p.surfaceCount)
    }

    @Test fun kind4RegistersCallback() {
        val p = processor(true)
        val c = object : SurfaceProcessor.Callback {}
        run(4, p, c)
        assertSame(c, p.callbacks.single())
    }

    /**
     * The tracker's value 42 is copied into the meter's sensor field. An argument that is not a
     * Meter.Sample throws ClassCastException.
     */
    @Test fun kind5CopiesTimestamp() {
        val m = Meter()
        run(5, Tracker(42), Meter.Sample(m))
        assertEquals(42, m.sensor)
        assertThrows(ClassCastException::class.java) { run(5, Tracker(1), object : Tracker.Callback {}) }
    }

    @Test fun kind6DropsPendingBuffer() {
        val p = Pipeline("t")
        val b = Buffer()
        p.pendingBuffers.add(b)
        run(6, p, b)
        assertTrue(p.pendingBuffers.isEmpty())
    }

    private val canceller = Pipeline.Canceller(Pipeline("enc"))

    /**
     * When the future already holds an input, set through b, kind 7 cancels that input.
     */
    @Test fun kind7CancelsInputBuffer() {
        val input = Input()
        run(7, canceller, a_2<Any>().apply { b(input) })
        assertTrue(input.cancelled)
    }

    /**
     * A still-pending future is cancelled. A future failed through d is passed without any
     * exception escaping.
     */
    @Test fun kind7PendingOrFailedFuture() {
        val pending = a_2<Any>()
        run(7, canceller, pending)
        assertTrue(pending.isCancelled)
        run(7, canceller, a_2<Any>().apply { d(Exception()) })
    }

    /**
     * The format is wrapped into outputFormat together with kind 7.
     */
    @Test fun kind8ReportsOutputFormat() {
        val e = Encoder()
        val f = MediaFormat()
        run(8, e, f)
        assertSame(f, e.outputFormat!!.format)
        assertEquals(7, e.outputFormat!!.kind)
    }

    @Test fun kind9HandsInputSurface() {
        val l = Codec.SurfaceInput.Listener()
        run(9, l, surface)
        assertSame(surface, l.surface)
    }

    @Test fun kind10DeliversTypeface() {
        val c = FontRequest.Callback()
        run(10, c, Typeface.DEFAULT)
        assertSame(Typeface.DEFAULT, c.typeface)
    }

    /**
     * The operation moves from the pending list b to the applied list c.
     */
    @Test fun kind11AppliesOperation() {
        val c = androidx.fragment.app.d_2()
        val op = m0_2.b_2()
        c.b.add(op)
        run(11, c, op)
        assertEquals(listOf(op), c.c)
        assertTrue(c.b.isEmpty())
    }

    /**
     * The listener either throws PlaybackException("x") or records the (type, payload) pair, here
     * 4 and "p".
     */
    private fun message(fail: Boolean) = PlayerMessage({ t, p -> if (fail) throw PlaybackException("x"); got = t to p }, 4, "p")

    @Test fun kind12DeliversMessage() {
        val m = message(false)
        run(12, ExoPlayerImplInternal(), m)
        assertEquals(4 to "p", got)
        assertTrue(m.processed)
    }

    /**
     * Kinds 12 and 23 rethrow the listener's PlaybackException wrapped in a RuntimeException, and
     * still mark the message processed.
     */
    @Test fun kind12And23WrapPlaybackException() {
        for (k in listOf(12, 23)) {
            val m = message(true)
            val e = assertThrows(RuntimeException::class.java) { run(k, ExoPlayerImplInternal(), m) }
            assertTrue(e.cause is PlaybackException && m.processed)
        }
    }

    @Test fun kind13ForwardsEvent() {
        val ev = Event()
        run(13, Controller.Listener(null) { got = it }, ev)
        assertSame(ev, got)
    }

    /**
     * With a handler, the command is posted and reaches got only after the main looper is idled.
     * With a null handler, the second command never arrives, and got still holds the first.
     */
    @Test fun kind14PostsCommand() {
        val cmd = Player.Command()
        run(14, Renderer.Inner(Renderer(Controller.Listener(main) { got = it })), cmd)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(cmd, got)
        run(14, Renderer.Inner(Renderer(Controller.Listener(null) { got = it })), Player.Command())
        assertSame(cmd, got)
    }

    /**
     * The item's URI is passed down through the callback and the loader to the listener.
     */
    @Test fun kind15ReportsItemUri() {
        val l = Loader.Listener()
        val uri = Uri.parse("file:///a.mp4")
        run(15, Sources(Loader.Callback(Loader(l))), Item(uri))
        assertEquals(uri, l.uri)
    }

    /**
     * Kind 16 throws NullPointerException for a null target and for a non-null one alike.
     */
    @Test fun kind16AlwaysThrows() {
        for (t in listOf(null, "x")) assertThrows(NullPointerException::class.java) { run(16, t, null) }
    }

    @Test fun kind17StartsJob() {
        val j = Job()
        run(17, Jobs.Worker(), j)
        assertTrue(j.started)
        // A target that is not a Jobs.Worker fails the cast before anything starts.
        assertThrows(ClassCastException::class.java) { run(17, Any(), Job()) }
    }

    /**
     * Kinds 18 and 19 both write cb.result through the listener: the failure writes the exception,
     * and success writes the value.
     */
    @Test fun kind18ReportsFailure() {
        val e = Exception()
        run(18, Callbacks.Listener(cb), e)
        assertSame(e, cb.result)
    }

    @Test fun kind19ReportsSuccess() {
        run(19, Callbacks.Listener(cb), "ok")
        assertEquals("ok", cb.result)
    }

    /**
     * The profile write is delayed on the main looper. At 4999 ms the marker file is still absent,
     * and one more second creates it, so the delay lies past 4999 ms and within 5999 ms.
     */
    @Test fun kind20SchedulesProfileJob() {
        run(20, ProfileInstallerInitializer(), ctx)
        val f = File(ctx.filesDir, "profile.installed")
        shadowOf(Looper.getMainLooper()).idleFor(4999, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(f.exists())
        shadowOf(Looper.getMainLooper()).idleFor(1, SECONDS)
        assertTrue(f.exists())
    }

    @Test fun kind21SendsToStream() {
        run(21, Stream { got = it }, 5)
        assertEquals(5, got)
    }

    /**
     * Writes an 8x4 PNG as input, then runs kind 22 with the method-call arguments listed. got is
     * reset to 0 first, so a null afterwards proves the callback reported null rather than never
     * running.
     */
    private fun compress(format: Int, out: String = File(ctx.filesDir, "out").path): Any? {
        got = 0
        val src = File(ctx.filesDir, "in.png")
        src.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        run(22, Call(Call.MethodCall(listOf(src.path, 4, 2, 90, out, 0, true, format, false, 1, 0))) { got = it }, ctx)
        return got
    }

    @Test fun kind22CompressesFile() {
        assertEquals(File(ctx.filesDir, "out").path, compress(1))
        assertTrue(File(ctx.filesDir, "out").length() > 0)
    }

    /**
     * Format 2, and an output path in a missing directory, both report null through the callback
     * instead of throwing.
     */
    @Test fun kind22FailuresReportNull() {
        assertNull(compress(2))
        assertNull(compress(1, "/no/dir/out"))
    }

    @Test fun kind23DeliversMessage() {
        val m = message(false)
        run(23, ExoPlayerImplInternal(), m)
        assertEquals(4 to "p", got)
        assertTrue(m.processed)
    }

    @Test fun kind24ReportsFailure() {
        val e = Exception()
        run(24, notifications.Notifier.Listener(cb), e)
        assertSame(e, cb.result)
    }

    @Test fun kind25DeliversPair() {
        val s = Session()
        run(25, Session.Pair(1, 2), s)
        assertEquals(listOf(1 to 2), s.delivered)
    }

    @Test fun kind26RtspHelper() {
        val b = com.google.android.exoplayer2.source.rtsp.d_2.b_2()
        run(26, b, listOf("OPTIONS"))
        assertEquals(listOf(listOf("OPTIONS")), b.messages)
    }

    @Test fun kind27ReportsSuccess() {
        run(27, events.Events.Listener(cb), "ok")
        assertEquals("ok", cb.result)
    }

    /**
     * The first value is stored and handed to the pending handler. Providing a second value throws
     * IllegalStateException.
     */
    @Test fun kind28ProvidesOnce() {
        val lazy = Lazy().apply { pending = Lazy.Handler { got = it } }
        val v = Value(1)
        run(28, lazy, v)
        assertSame(v, got)
        assertSame(v, lazy.value)
        assertThrows(IllegalStateException::class.java) { run(28, lazy, Value(2)) }
    }

    /**
     * A kind outside 0 to 28 runs the target Runnable.
     */
    @Test fun otherKindRunsRunnable() {
        run(-1, Runnable { got = 1 }, Runner.Task())
        assertEquals(1, got)
    }

    /**
     * Kind 29 takes the default branch. The target's exception is recorded in the runner's errors
     * and then rethrown as the same instance.
     */
    @Test fun otherKindRoutesAndRethrowsErrors() {
        val r = Runner()
        val e = IllegalStateException()
        assertSame(e, assertThrows(IllegalStateException::class.java) { run(29, Runnable { throw e }, Runner.Worker(r)) })
        assertSame(e, r.errors.single())
    }
}
