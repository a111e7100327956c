/*
 * Exercises ActionRunnable, which pairs a target object with an integer kind and, when run,
 * performs one kind-specific action on that target. Each test builds a target of the matching
 * type, sends it through the run helper, and checks the effect through state the target exposes or
 * through Robolectric shadows. All helpers share the application context and the main looper.
 * Tests whose action posts work must call idle before asserting. Several tests run the same target
 * twice to show that an action takes effect only once.
 */
package app.runnable

import android.app.LocaleManager
import android.database.sqlite.*
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.os.*
import android.view.Surface
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.f_2
import androidx.media3.exoplayer.dash.DashMediaSource
import app.dispatch.CameraController
import camera.*
import capturecore.ImageHandle
import channel.ConnectionManager
import com.google.firebase.storage.x_2
import compat.CompatDelegate
import concurrency.WorkQueue
import connectivity.ConnectivityCheck
import engine.MediaEngine
import extractor.ExtractingPeriod
import java.io.IOException
import local.*
import media.EncoderCore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import pipeline.*
import playback.LoadRunner
import processing.OutputNode
import scheduling.QueuedJob
import source.ProgressivePeriod
import speech.RecognitionController
import video.TextureSurfaceOwner
import views.PlatformViewHost

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    /**
     * Application supplied by Robolectric. It is the source of the system services and shared
     * preferences used below.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    private val locales get() = ctx.getSystemService(LocaleManager::class.java)!!
    /**
     * Builds a fresh ActionRunnable on every call, so repeated runs share only the target's own
     * state.
     */
    private fun run(target: Any?, kind: Int) = ActionRunnable(target, kind).run()
    /**
     * Returns null when the run completes normally. An `is` check on that null is false, so a
     * missing exception fails the assertion.
     */
    private fun fails(target: Any?, kind: Int) = runCatching { run(target, kind) }.exceptionOrNull()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clears the static delegate list so exactly one delegate exists, saves "fr" as the stored
     * tags, and sets the system app locales. It then runs kind 2 and reads back the resulting
     * tags. With system tags "" the first call expects "fr", and the next call expects "". The
     * localesSynced flag stays set, so the stored tags are applied only once.
     */
    private fun syncLocales(system: String): String {
        CompatDelegate.activeDelegates.clear()
        val delegate = CompatDelegate(ctx)
        // Uses commit, which writes synchronously, so the stored tags are already visible when
        // kind 2 reads them.
        ctx.getSharedPreferences("locales", 0).edit().putString("tags", "fr").commit()
        locales.applicationLocales = LocaleList.forLanguageTags(system)
        run(delegate.context, 2)
        return locales.applicationLocales.toLanguageTags()
    }

    /**
     * Overrides Build.VERSION.SDK_INT for the process, resumes a HostActivity, optionally finishes
     * it, then runs kind 11. It returns true when the controller no longer holds the original
     * instance.
     */
    private fun recreates(sdk: Int, finishing: Boolean = false): Boolean {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get().apply { if (finishing) finish() }
        run(activity, 11)
        // Drains main-looper work so that any posted recreation finishes before the identity
        // check.
        idle()
        return activity !== controller.get()
    }

    @Test fun kind0RunsPendingDraw() {
        var n = 0
        val executor = HostActivity.DrawExecutor().apply { execute { n++ } }
        idle()
        // One queued runnable must run exactly once and leave pendingRunnable cleared.
        assertTrue(n == 1 && executor.pendingRunnable == null)
    }

    @Test fun kind2SyncsStoredLocalesOnce() {
        assertEquals("fr", syncLocales(""))
        assertEquals("", syncLocales(""))
        assertTrue(CompatDelegate.localesSynced)
    }

    /**
     * Non-empty system locales ("de") are kept and not replaced by the stored "fr".
     */
    @Test fun kind2KeepsSystemLocales() = assertEquals("de", syncLocales("de"))

    @Test fun kind3RunsToolbarK() = Toolbar().let { run(it, 3); assertEquals(1, it.kCalls) }

    @Test fun kind4ClosesCameraSession() = SessionController().let { run(it, 4); assertTrue(it.closed) }

    @Test fun kind5RunsCameraCoreA() = f_2().let { run(it, 5); assertEquals(1, it.aCalls) }

    @Test fun kind7OpensPendingCamera() {
        val cameras = listOf(2, 4).map { CameraController().also { c -> c.state = it; run(CameraController.OpenTask(c), 7) } }
        // A controller in state 2 moves to 3, while one already in state 4 is left at 4.
        assertEquals(listOf(3, 4), cameras.map { it.state })
    }

    @Test fun kind8ClosesImage() = ImageHandle().let { run(it, 8); assertTrue(it.closed) }

    @Test fun kind9RefreshesOpenNode() {
        val nodes = listOf(false, true).map { OutputNode().apply { closed = it; run(this, 9) } }
        // An open node gets one refresh, and a closed node gets none.
        assertEquals(listOf(1, 0), nodes.map { it.refreshes })
    }

    /**
     * Traced per starting state: 1 sets the stop signal and stays at 1, while 4 and 7 both end at
     * 7 with no signal. State 10 fails with the message shown, and state 0 fails with
     * NullPointerException.
     */
    @Test fun kind10StopsEncoderByState() {
        val encoders = listOf(1, 4, 7).map { EncoderCore(it).apply { run(this, 10) } }
        assertEquals(listOf(true to 1, false to 7, false to 7), encoders.map { it.stopSignalled to it.state })
        assertEquals("Unknown state: state 10", fails(EncoderCore(10), 10)?.message)
        assertTrue(fails(EncoderCore(0), 10) is NullPointerException)
    }

    @Test fun kind11RecreatesActivity() = assertTrue(recreates(35))

    @Test fun kind11FallsBackBeforeApi28() {
        assertTrue(recreates(27) && recreates(25))
        // Recreation is expected on API 35 and on the pre-28 fallback path (27, 25), but not when
        // the activity is already finishing.
        assertFalse(recreates(35, finishing = true))
    }

    @Test fun kind12AlwaysThrows() = assertTrue(fails(Any(), 12) is NullPointerException)

    @Test fun kind13RunsDashSourceD() = DashMediaSource().let { run(it, 13); assertEquals(1, it.dCalls) }

    @Test fun kind14FinishesLoadJob() = LoadRunner.Job().let { run(it, 14); assertTrue(it.finished) }

    /**
     * The first run on a live period asks once. After released is set, the second run asks
     * nothing, so asks stays 1.
     */
    @Test fun kind15ContinuesLoading() {
        var asks = 0
        val period = ProgressivePeriod { asks++ }.also { run(it, 15) }
        period.released = true
        run(period, 15)
        assertEquals(1, asks)
    }

    @Test fun kind16CancelsRecognition() {
        val recognizer = RecognitionController.Recognizer().also { run(RecognitionController(it), 16) }
        // A controller holding a null recognizer must run without throwing, because run propagates
        // any exception.
        run(RecognitionController(null), 16)
        assertTrue(recognizer.cancelled)
    }

    @Test fun kind17ProcessesQueuedJob() = QueuedJob().let { run(it, 17); assertEquals(1, it.processed) }

    @Test fun kind18RefreshesMediaEngine() = MediaEngine().let { run(it, 18); assertEquals(1, it.refreshes) }

    @Test fun kind19Prepares() = ExtractingPeriod().let { run(it, 19); assertTrue(it.prepared) }

    /**
     * The join is bounded to five seconds, so a thread that does not quit fails the assertion
     * instead of hanging the test.
     */
    @Test fun kind20QuitsThread() = HandlerThread("t").let { it.start(); run(it, 20); it.join(5000); assertFalse(it.isAlive) }

    @Test fun kind21ReleasesSurface() {
        var released = 0
        val owner = TextureSurfaceOwner().apply { listeners.add { released++ }; surfaceTexture = SurfaceTexture(0); surface = Surface(surfaceTexture) }
        // The second run finds both fields already null, so the listener fires only once.
        repeat(2) { run(owner, 21) }
        assertTrue(released == 1 && owner.surface == null && owner.surfaceTexture == null)
    }

    /**
     * The scheduler is started first so that the assertion shows kind 22 stopped it.
     */
    @Test fun kind22ShutsDownScheduler() = LocalStoreRunner().let { it.scheduler.start(); run(it, 22); assertFalse(it.scheduler.running) }

    @Test fun kind23CreatesDocumentOverlays() {
        // SQLiteDatabase.create(null) gives an in-memory database. The insert proves the table
        // exists with a uid column, and a second run on the same database must raise
        // SQLiteException.
        val migration = SchemaMigration(SQLiteDatabase.create(null)).also { run(it, 23) }
        migration.db.execSQL("INSERT INTO document_overlays (uid) VALUES ('u')")
        assertTrue(fails(migration, 23) is SQLiteException)
    }

    @Test fun kind24RunsDelayedTask() {
        var runs = 0
        val task = WorkQueue().enqueueAfterDelay("t", 0, Runnable { runs++ })
        // Submits the run to the queue's own executor and blocks on get, so the assertions see the
        // finished effects.
        task.owner.executor.submit { run(task, 24) }.get()
        // After one run the callback has fired once and scheduledFuture is cleared, and a repeat
        // run throws IllegalStateException.
        assertTrue(runs == 1 && task.scheduledFuture == null && fails(task, 24) is IllegalStateException)
    }

    @Test fun kind25Reconnects() = ConnectionManager().let { run(it, 25); assertEquals(1, it.connects) }

    @Test fun kind26RunsStorageTask() {
        // On success the returned value is stored in result. A thrown IOException is both
        // propagated and recorded in exception.
        assertEquals("done", x_2 { "done" }.also { run(it, 26) }.result)
        val failing = x_2 { throw IOException() }
        assertTrue(fails(failing, 26) is IOException && failing.exception is IOException)
    }

    @Test fun kind27ReportsNetworkType() {
        var reported: Any? = null
        // With Robolectric's default network state, the callback receives a one-element list
        // naming mobile.
        run(ConnectivityCheck(ConnectivityCheck.Connectivity(ctx.getSystemService("connectivity") as ConnectivityManager)) { reported = it }, 27)
        assertEquals(listOf("mobile"), reported)
    }

    @Test fun kind28InvalidatesPlatformView() = PlatformViewHost(ctx).let { run(it, 28); assertTrue(shadowOf(it).wasInvalidated()) }

    /**
     * Kinds 1 and 6 reach the default branch, which starts a pipeline stage. With
     * DefaultStageExecutor one stage runs, while a pipeline built on a plain lambda executor fails
     * with ClassCastException.
     */
    @Test fun elseStartsPipelineStage() {
        assertEquals(1, Pipeline(DefaultStageExecutor()).also { run(Pipeline.StartTask(it), 1) }.stagesRun)
        assertTrue(fails(Pipeline.StartTask(Pipeline { it.run() }), 6) is ClassCastException)
    }
}
