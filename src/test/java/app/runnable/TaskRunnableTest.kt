/*
 * Exercises app.runnable.TaskRunnable, which pairs a target with an integer kind and performs one
 * kind-specific action when run. Each test builds a matching target, runs it, and checks the
 * result through target state, static registries or Robolectric shadows. fails returns the thrown
 * exception or null. Some tests touch process-wide registries (SessionRegistry.pendingSurfaces,
 * QuirkRegistry.quirks), and these must be left as found so later tests are unaffected.
 */
package app.runnable

import android.content.Intent
import android.database.sqlite.*
import android.os.Bundle
import android.widget.Toast
import androidx.camera.core.c_2
import androidx.emoji2.text.g_2
import androidx.fragment.app.f_2
import app.camera.quirk.QuirkRegistry
import audio.AudioStreamer
import callbacks.ResultHandler
import camera.*
import app.dispatch.CameraController
import app.dispatch.CameraController.StateCallback
import app.dispatch.CameraController.StateCallback.ScheduledReopen
import concurrency.WorkQueue
import core.OnlineState
import deferred.DeferredHolder
import flutterinit.InitTask
import imagereader.SafeCloseReader
import io.flutter.embedding.engine.renderer.FlutterRenderer
import local.*
import media.StreamSource
import messaging.BoundServiceLink
import notice.ToastNotifier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowToast
import playback.PreparingPeriod
import processing.*
import quirks.StreamingQuirk
import recording.VideoRecorder
import streams.*
import surfaces.ManagedSurface
import widget.TooltipHandler

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private fun run(target: Any?, kind: Int) = TaskRunnable(target, kind).run()
    private fun fails(target: Any?, kind: Int) = runCatching { run(target, kind) }.exceptionOrNull()

    /**
     * The back press goes through the superclass, which finishes the activity.
     */
    @Test fun kind0PressesBackThroughSuper() =
        Robolectric.buildActivity(HostActivity::class.java).setup().get().let { run(it, 0); assertTrue(it.isFinishing) }

    @Test fun kind1AlwaysThrows() = assertTrue(fails(TooltipHandler(), 1) is NullPointerException)

    @Test fun kind2FinishesClosing() = DeviceStateHandler().let { run(it, 2); assertTrue(it.closed) }

    @Test fun kind3ReopensCamera() {
        val cameras = listOf(false, true).map { force -> CameraController().also { it.state = 7; run(ScheduledReopen(StateCallback(it).apply { forceOpen = force }), 3) } }
        // From state 7 both controllers move to 3, and forceOpen is copied into forcedOpen. A
        // controller in state 4 raises IllegalStateException instead.
        assertEquals(listOf(3 to false, 3 to true), cameras.map { it.state to it.forcedOpen })
        assertTrue(fails(ScheduledReopen(StateCallback(CameraController().apply { state = 4 })), 3) is IllegalStateException)
    }

    @Test fun kind4ClosesEverySession() {
        val closed = ArrayList<CaptureSessionHandle>()
        // The sessions are closed in set iteration order. LinkedHashSet keeps insertion order, so
        // the closed list equals the sessions list.
        val sessions = List(2) { CaptureSessionHandle { closed.add(it) } }.also { run(LinkedHashSet(it), 4) }
        assertEquals(sessions, closed)
    }

    @Test fun kind5DropsPendingSurface() = ManagedSurface().let {
        SessionRegistry.pendingSurfaces.add(it)
        run(it, 5)
        assertFalse(it in SessionRegistry.pendingSurfaces)
    }

    @Test fun kind6HandsPendingValueOnOnce() {
        val got = ArrayList<Any>()
        val holder = c_2 { got.add(it) }.apply { v = "p"; w = "h" }
        // The first run hands "p" to the callback and clears v and w, so the second run has
        // nothing to hand on.
        repeat(2) { run(holder, 6) }
        assertTrue(got == listOf("p") && holder.w == null && holder.v == null)
    }

    @Test fun kind7ClosesReader() = SafeCloseReader().let { run(it, 7); assertTrue(it.closed) }

    @Test fun kind8ConnectsSurfaceLink() = OutputNode().let { run(it.SurfaceLink(), 8); assertTrue(it.connected) }

    @Test fun kind9ClosesEveryOutputNode() {
        val node = OutputNode().apply { connected = true }
        run(NodeRegistry(mapOf("n" to node)), 9)
        // Every node in the registry ends up closed and disconnected.
        assertTrue(node.closed && !node.connected)
        var error: Throwable? = null
        // The same kind run from a thread other than the test thread is expected to throw
        // IllegalStateException.
        Thread { error = fails(NodeRegistry(mapOf("n" to node)), 9) }.apply { start(); join() }
        assertTrue(error is IllegalStateException)
    }

    @Test fun kind10RetriesSurfaceInit() {
        val recorder = VideoRecorder().apply { pendingSurfaceRequest = "request"; run(this, 10) }
        assertEquals("request", recorder.surfaceRequest)
        // A second run on the same recorder fails with AssertionError.
        assertTrue(fails(recorder, 10) is AssertionError)
    }

    @Test fun kind11TimesOutSourceWithQuirk() {
        val plain = StreamSource().also { run(it, 11) }
        QuirkRegistry.quirks.add(StreamingQuirk())
        val quirky = StreamSource().also { run(it, 11) }
        // The quirks are cleared before asserting, so a failed assertion cannot leave the quirk
        // registered for other tests.
        QuirkRegistry.quirks.clear()
        assertTrue(plain.streaming && !quirky.streaming)
    }

    @Test fun kind12StopsAudioStreamer() {
        val streamer = AudioStreamer().apply { callback = "c"; buffers.add(ByteArray(1)) }
        run(streamer, 12)
        // Stopping resets every piece of streamer state: the running flag, the recorder, the
        // callback and the queued buffers.
        assertFalse(streamer.running.get() || streamer.recorder.recording || streamer.callback != null || streamer.buffers.any())
    }

    @Test fun kind13RunsEmojiC() = g_2.b_2().let { run(it, 13); assertEquals(1, it.cCalls) }

    @Test fun kind14HandsSavedStateOnOnce() {
        val fragment = f_2().apply { d = Bundle() }
        val state = fragment.d.also { run(fragment, 14) }
        // The Bundle in d must land exactly once in f0.e.states, and d must be cleared afterwards.
        assertTrue(fragment.f0.e.states == listOf(state) && fragment.d == null)
    }

    @Test fun kind15Prepares() = PreparingPeriod().let { run(it, 15); assertTrue(it.prepared) }

    @Test fun kind17InstallsAppProfile() {
        run(ctx, 17)
        // Success is detected only through the profile.installed marker file in filesDir.
        assertTrue(ctx.filesDir.resolve("profile.installed").exists())
    }

    @Test fun kind18CompletesWithNull() = ResultHandler().let { run(it, 18); assertTrue(it.completed && it.result == null) }

    @Test fun kind19RunsRtspY() = com.google.android.exoplayer2.source.rtsp.f_2().let { run(it, 19); assertEquals(1, it.yCalls) }

    @Test fun kind20AlwaysThrows() = assertTrue(fails(DeferredHolder(), 20) is NullPointerException)

    @Test fun kind21StartsScheduler() = LocalStoreRunner().let { run(it, 21); assertTrue(it.scheduler.running) }

    @Test fun kind22CreatesCollectionParents() {
        // This follows the same pattern as the document_overlays migration: the insert proves a
        // two-column table, and a repeat run raises SQLiteException.
        val migration = SchemaMigration(SQLiteDatabase.create(null)).also { run(it, 22) }
        migration.db.execSQL("INSERT INTO collection_parents VALUES ('c', 'p')")
        assertTrue(fails(migration, 22) is SQLiteException)
    }

    @Test fun kind23OpensStreamOnce() {
        val stream = ManagedStream(WorkQueue()).apply { backoff.delayMs = 500 }
        // The first open callback sets the stream Open, resets the backoff delay from 500 to 0 and
        // schedules a health-check task.
        run(ManagedStream.OpenCallback(stream), 23)
        val check = stream.healthCheckTask!!
        run(ManagedStream.OpenCallback(stream), 23)
        // The repeated callback must keep the same health-check task rather than scheduling a
        // second one.
        assertTrue(stream.healthCheckTask === check && stream.state == StreamState.Open && stream.backoff.delayMs == 0L)
        // Running the check as ActionRunnable kind 24 on the worker executor moves the stream to
        // Healthy and clears the task, which ties the two runnables together.
        stream.workerQueue.executor.submit { ActionRunnable(check, 24).run() }.get()
        assertTrue(stream.state == StreamState.Healthy && stream.healthCheckTask == null)
    }

    @Test fun kind24TimesOutToOffline() {
        val tracker = OnlineStateTracker().also { run(it, 24) }
        assertEquals(OnlineState.OFFLINE, tracker.state)
        // The first run records exactly this issue text and sets OFFLINE. A second run on the same
        // tracker throws IllegalStateException.
        assertEquals(listOf("Backend didn't respond within 10 seconds\n"), tracker.issues)
        assertTrue(fails(tracker, 24) is IllegalStateException)
    }

    /**
     * When the target is itself an exception, kind 25 rethrows that same instance.
     */
    @Test fun kind25Rethrows() = RuntimeException().let { assertSame(it, fails(it, 25)) }

    @Test fun kind26ReleasesServiceWaiter() =
        BoundServiceLink.Request(Intent("a")).let { run(it, 26); assertTrue(it.completion.task.isSuccessful) }

    @Test fun kind27PrefetchesFontManager() = InitTask().let { run(it, 27); assertTrue(it.loader.flutterJni.fontManagerPrefetched) }

    @Test fun kind28OnlyCasts() {
        run(FlutterRenderer().c(), 28)
        // Kind 28 only casts the target, so any object of the expected type passes and Any fails.
        assertTrue(fails(Any(), 28) is ClassCastException)
    }

    @Test fun elseShowsToast() {
        // Kinds 16 and -1 both reach the default branch. A notifier holding a toast shows it,
        // while one holding null shows nothing and does not throw.
        val toast = Toast.makeText(ctx, "t", 0).also { run(ToastNotifier(it), 16) }
        run(ToastNotifier(null), -1)
        assertSame(toast, ShadowToast.getLatestToast())
    }
}
