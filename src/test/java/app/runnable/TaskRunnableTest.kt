package app.runnable

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.widget.Toast
import androidx.camera.core.c_2
import androidx.emoji2.text.g_2
import androidx.fragment.app.f_2
import app.camera.quirk.QuirkRegistry
import audio.AudioStreamer
import callbacks.ResultHandler
import camera.CameraController
import camera.CameraController.StateCallback
import camera.CameraController.StateCallback.ScheduledReopen
import camera.CaptureSessionHandle
import camera.DeviceStateHandler
import camera.SessionRegistry
import concurrency.WorkQueue
import core.OnlineState
import deferred.DeferredHolder
import flutterinit.InitTask
import imagereader.SafeCloseReader
import io.flutter.embedding.engine.renderer.FlutterRenderer
import java.io.File
import local.LocalStoreRunner
import local.SchemaMigration
import media.StreamSource
import messaging.BoundServiceLink
import notice.ToastNotifier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import playback.PreparingPeriod
import processing.NodeRegistry
import processing.OutputNode
import quirks.StreamingQuirk
import recording.VideoRecorder
import streams.ManagedStream
import streams.OnlineStateTracker
import streams.StreamState
import surfaces.ManagedSurface
import widget.TooltipHandler

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private fun run(target: Any?, kind: Int) = TaskRunnable(target, kind).run()

    @Test fun kind0PressesBackThroughSuper() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        run(activity, 0)
        assertTrue(activity.isFinishing)
    }

    @Test fun kind1AlwaysThrows() {
        assertThrows(NullPointerException::class.java) { run(TooltipHandler(), 1) }
    }

    @Test fun kind2FinishesClosing() = DeviceStateHandler().let { run(it, 2); assertTrue(it.closed) }

    @Test fun kind3ReopensCameraAsCallbackAsks() {
        val plain = CameraController(7)
        val forced = CameraController(7)
        run(ScheduledReopen(StateCallback(plain)), 3)
        run(ScheduledReopen(StateCallback(forced).apply { forceOpen = true }), 3)
        assertEquals(listOf(3, 3), listOf(plain.state, forced.state))
        assertTrue(forced.forcedOpen && !plain.forcedOpen)
    }

    @Test fun kind3SkipsCancelledAndChecksReopeningState() {
        val camera = CameraController(4)
        run(ScheduledReopen(StateCallback(camera)).apply { cancelled = true }, 3)
        assertThrows(IllegalStateException::class.java) { run(ScheduledReopen(StateCallback(camera)), 3) }
        assertEquals(4, camera.state)
    }

    @Test fun kind4TellsEverySessionItClosed() {
        val closed = ArrayList<CaptureSessionHandle>()
        val sessions = List(2) { CaptureSessionHandle { closed.add(it) } }
        run(LinkedHashSet(sessions), 4)
        assertEquals(sessions, closed)
        assertThrows(ClassCastException::class.java) { run(linkedSetOf("x"), 4) }
    }

    @Test fun kind5DropsPendingSurface() {
        val surface = ManagedSurface()
        SessionRegistry.pendingSurfaces.add(surface)
        run(surface, 5)
        assertFalse(surface in SessionRegistry.pendingSurfaces)
    }

    @Test fun kind6HandsPendingValueOnOnce() {
        val got = ArrayList<Any>()
        val holder = c_2 { got.add(it) }.apply { v = "p"; w = "h" }
        run(holder, 6)
        run(holder, 6)
        assertEquals(listOf("p"), got)
        assertNull(holder.w ?: holder.v)
    }

    @Test fun kind7ClosesReader() = SafeCloseReader().let { run(it, 7); assertTrue(it.closed) }

    @Test fun kind8ConnectsSurfaceLink() = OutputNode().let { run(it.SurfaceLink(), 8); assertTrue(it.connected) }

    @Test fun kind9ClosesEveryOutputNode() {
        val node = OutputNode().apply { connected = true }
        run(NodeRegistry(mapOf("n" to node)), 9)
        assertTrue(node.closed && !node.connected)
    }

    @Test fun kind9RequiresMainThread() {
        var error: Throwable? = null
        Thread { error = runCatching { run(NodeRegistry(mapOf("n" to OutputNode())), 9) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(error is IllegalStateException)
    }

    @Test fun kind10RetriesSurfaceInitialisation() {
        val recorder = VideoRecorder().apply { pendingSurfaceRequest = "request" }
        run(recorder, 10)
        assertEquals("request", recorder.surfaceRequest)
        assertThrows(AssertionError::class.java) { run(recorder, 10) }
    }

    @Test fun kind11TimesOutStreamingSourceOnlyWithQuirk() {
        val plain = StreamSource()
        run(plain, 11)
        QuirkRegistry.quirks.add(StreamingQuirk())
        val quirky = StreamSource()
        run(quirky, 11)
        QuirkRegistry.quirks.clear()
        assertTrue(plain.streaming && !quirky.streaming)
    }

    @Test fun kind12StopsAudioStreamer() {
        val streamer = AudioStreamer().apply { callback = "c"; buffers.add(ByteArray(1)) }
        run(streamer, 12)
        assertFalse(streamer.running.get() || streamer.recorder.recording)
        assertTrue(streamer.callback == null && streamer.buffers.isEmpty())
    }

    @Test fun kind13RunsEmojiStep() = g_2.b_2().let { run(it, 13); assertEquals(1, it.cCalls) }

    @Test fun kind14HandsSavedStateOnOnce() {
        val state = Bundle()
        val fragment = f_2().apply { d = state }
        run(fragment, 14)
        assertEquals(listOf(state), fragment.f0.e.states)
        assertNull(fragment.d)
    }

    @Test fun kind15RequestsAndFinishesPrepare() = PreparingPeriod().let { run(it, 15); assertTrue(it.prepared) }

    @Test fun kind17InstallsAppProfile() {
        run(ctx, 17)
        assertTrue(File(ctx.filesDir, "profile.installed").exists())
    }

    @Test fun kind18CompletesWithNull() = ResultHandler().let { run(it, 18); assertTrue(it.completed && it.result == null) }

    @Test fun kind19RunsRtspStep() = com.google.android.exoplayer2.source.rtsp.f_2().let { run(it, 19); assertEquals(1, it.yCalls) }

    @Test fun kind20AlwaysThrows() {
        assertThrows(NullPointerException::class.java) { run(DeferredHolder(), 20) }
    }

    @Test fun kind21StartsScheduler() = LocalStoreRunner().let { run(it, 21); assertTrue(it.scheduler.running) }

    @Test fun kind22CreatesCollectionParentsOnce() {
        val migration = SchemaMigration(SQLiteDatabase.create(null))
        run(migration, 22)
        migration.db.execSQL("INSERT INTO collection_parents VALUES ('c', 'p')")
        assertThrows(SQLiteException::class.java) { run(migration, 22) }
    }

    @Test fun kind23OpensStreamAndSchedulesHealthCheck() {
        val stream = ManagedStream(WorkQueue()).apply { backoff.delayMs = 500 }
        run(ManagedStream.OpenCallback(stream), 23)
        val check = stream.healthCheckTask!!
        run(ManagedStream.OpenCallback(stream), 23)
        assertSame(check, stream.healthCheckTask)
        assertEquals(0, stream.backoff.delayMs)
        stream.workerQueue.executor.submit { ActionRunnable(check, 24).run() }.get()
        assertEquals(StreamState.Healthy, stream.state)
        assertNull(stream.healthCheckTask)
    }

    @Test fun kind24TimesOutToOffline() {
        val tracker = OnlineStateTracker()
        run(tracker, 24)
        assertEquals(OnlineState.OFFLINE, tracker.state)
        assertEquals(listOf("Backend didn't respond within 10 seconds\n"), tracker.issues)
        assertThrows(IllegalStateException::class.java) { run(tracker, 24) }
    }

    @Test fun kind25Rethrows() {
        val error = RuntimeException()
        assertSame(error, assertThrows(RuntimeException::class.java) { run(error, 25) })
    }

    @Test fun kind26ReleasesServiceWaiter() {
        val request = BoundServiceLink.Request(Intent("a"))
        run(request, 26)
        assertTrue(request.completion.task.isSuccessful)
    }

    @Test fun kind27PrefetchesFontManager() = InitTask().let { run(it, 27); assertTrue(it.loader.flutterJni.fontManagerPrefetched) }

    @Test fun kind28OnlyCasts() {
        run(FlutterRenderer().c(), 28)
        assertThrows(ClassCastException::class.java) { run(Any(), 28) }
    }

    @Test fun elseShowsToast() {
        val toast = Toast.makeText(ctx, "t", Toast.LENGTH_SHORT)
        run(ToastNotifier(toast), 16)
        run(ToastNotifier(null), -1)
        assertSame(toast, ShadowToast.getLatestToast())
    }
}
