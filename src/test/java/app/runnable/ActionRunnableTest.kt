package app.runnable

import android.app.LocaleManager
import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.os.Build
import android.os.HandlerThread
import android.os.Looper
import android.os.LocaleList
import android.view.Surface
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.f_2
import androidx.media3.exoplayer.dash.DashMediaSource
import camera.CameraController
import camera.SessionController
import capturecore.ImageHandle
import com.google.firebase.storage.x_2
import java.io.IOException
import channel.ConnectionManager
import compat.CompatDelegate
import concurrency.WorkQueue
import connectivity.ConnectivityCheck
import engine.MediaEngine
import extractor.ExtractingPeriod
import local.LocalStoreRunner
import local.SchemaMigration
import media.EncoderCore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import pipeline.DefaultStageExecutor
import pipeline.Pipeline
import playback.LoadRunner
import processing.OutputNode
import scheduling.QueuedJob
import source.ProgressivePeriod
import speech.RecognitionController
import video.TextureSurfaceOwner
import views.PlatformViewHost

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val locales get() = ctx.getSystemService(LocaleManager::class.java)!!
    private fun run(target: Any?, kind: Int) = ActionRunnable(target, kind).run()
    private fun storeTags(tags: String) = ctx.getSharedPreferences("locales", 0).edit().putString("tags", tags).commit()

    @Test fun kind0RunsPendingDrawRunnableOnce() {
        var n = 0
        val executor = HostActivity.DrawExecutor()
        executor.execute { n++ }
        shadowOf(Looper.getMainLooper()).idle()
        run(executor, 0)
        assertEquals(1, n)
        assertNull(executor.pendingRunnable)
    }

    @Test fun kind2SyncsStoredLocalesOnce() {
        val delegate = CompatDelegate(ctx)
        storeTags("fr")
        run(ctx, 2)
        assertEquals("fr", locales.applicationLocales.toLanguageTags())
        assertEquals(1, ctx.packageManager.getComponentEnabledSetting(ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService")))
        assertTrue(CompatDelegate.localesSynced && delegate.findContext() == ctx)
    }

    @Test fun kind2KeepsSystemLocalesAndSkipsOnceSynced() {
        val delegate = CompatDelegate(ctx)
        storeTags("fr")
        locales.applicationLocales = LocaleList.forLanguageTags("de")
        run(ctx, 2)
        locales.applicationLocales = LocaleList.getEmptyLocaleList()
        run(delegate.context, 2)
        assertTrue(locales.applicationLocales.isEmpty)
    }

    @Test fun kind3TogglesToolbar() = Toolbar().let { run(it, 3); assertEquals(1, it.kCalls) }

    @Test fun kind4ClosesCameraSession() = SessionController().let { run(it, 4); assertTrue(it.closed) }

    @Test fun kind5RunsCameraCoreAction() = f_2().let { run(it, 5); assertEquals(1, it.aCalls) }

    @Test fun kind7OpensCameraOnlyWhenPending() {
        val pending = CameraController(2)
        val opened = CameraController(4)
        run(CameraController.OpenTask(pending), 7)
        run(CameraController.OpenTask(opened), 7)
        assertEquals(3, pending.state)
        assertEquals(4, opened.state)
    }

    @Test fun kind8ClosesImage() = ImageHandle().let { run(it, 8); assertTrue(it.closed) }

    @Test fun kind9RefreshesOutputNodeUnlessClosed() {
        val open = OutputNode()
        val closed = OutputNode().apply { this.closed = true }
        run(open, 9)
        run(closed, 9)
        assertEquals(1, open.refreshes)
        assertEquals(0, closed.refreshes)
    }

    @Test fun kind10StopsEncoderByState() {
        val encoders = listOf(1, 4, 7).map { EncoderCore(it).apply { run(this, 10) } }
        assertEquals(listOf(true, false, false), encoders.map { it.stopSignalled })
        assertEquals(listOf(1, 7, 7), encoders.map { it.state })
    }

    @Test fun kind10RejectsUnknownAndUnsetStates() {
        assertEquals("Unknown state: state 10", assertThrows(IllegalStateException::class.java) { run(EncoderCore(10), 10) }.message)
        assertThrows(NullPointerException::class.java) { run(EncoderCore(0), 10) }
    }

    @Test fun kind11RecreatesActivity() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        run(activity, 11)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(activity, controller.get())
    }

    @Test fun kind11FallsBackToRecreateBeforeApi28AndSkipsFinishing() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        run(activity, 11)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(activity, controller.get())
        val finishing = controller.get().apply { finish() }
        run(finishing, 11)
        assertSame(finishing, controller.get())
    }

    @Test fun kind12AlwaysThrows() {
        assertThrows(NullPointerException::class.java) { run(Any(), 12) }
    }

    @Test fun kind13RunsDashSourceD() = DashMediaSource().let { run(it, 13); assertEquals(1, it.dCalls) }

    @Test fun kind14FinishesLoadJob() = LoadRunner.Job().let { run(it, 14); assertTrue(it.finished) }

    @Test fun kind15AsksForMoreLoadingUnlessReleased() {
        val asked = ArrayList<ProgressivePeriod>()
        val period = ProgressivePeriod { asked.add(it) }
        run(period, 15)
        period.released = true
        run(period, 15)
        assertEquals(listOf(period), asked)
    }

    @Test fun kind16CancelsRecognition() {
        val recognizer = RecognitionController.Recognizer()
        run(RecognitionController(recognizer), 16)
        run(RecognitionController(null), 16)
        assertTrue(recognizer.cancelled)
    }

    @Test fun kind17ProcessesQueuedJob() = QueuedJob().let { run(it, 17); assertEquals(1, it.processed) }

    @Test fun kind18RefreshesMediaEngine() = MediaEngine().let { run(it, 18); assertEquals(1, it.refreshes) }

    @Test fun kind19RequestsAndFinishesPrepare() = ExtractingPeriod().let { run(it, 19); assertTrue(it.prepared) }

    @Test fun kind20QuitsThread() {
        val thread = HandlerThread("t").apply { start() }
        run(thread, 20)
        thread.join(5000)
        assertFalse(thread.isAlive)
    }

    @Test fun kind21ReleasesTextureSurfaceOnce() {
        var released = 0
        val owner = TextureSurfaceOwner().apply { listeners.add { released++ } }
        owner.surfaceTexture = SurfaceTexture(0)
        owner.surface = Surface(owner.surfaceTexture)
        run(owner, 21)
        run(owner, 21)
        assertEquals(1, released)
        assertNull(owner.surface ?: owner.surfaceTexture)
    }

    @Test fun kind22ShutsDownScheduler() {
        val runner = LocalStoreRunner().apply { scheduler.start() }
        run(runner, 22)
        assertFalse(runner.scheduler.running)
    }

    @Test fun kind23CreatesDocumentOverlaysOnce() {
        val migration = SchemaMigration(SQLiteDatabase.create(null))
        run(migration, 23)
        val names = migration.db.rawQuery("SELECT name FROM sqlite_master WHERE tbl_name = 'document_overlays'", null).use { it.count }
        assertEquals(4, names)
        assertThrows(SQLiteException::class.java) { run(migration, 23) }
    }

    @Test fun kind24RunsDelayedTaskOnItsQueue() {
        var ran = false
        val task = WorkQueue().enqueueAfterDelay("t", 50, Runnable { ran = true })
        task.scheduledFuture!!.get()
        assertTrue(ran)
        assertNull(task.scheduledFuture)
    }

    @Test fun kind24RejectsOtherThreadsAndSkipsDoneTasks() {
        var runs = 0
        val queue = WorkQueue()
        val task = queue.enqueueAfterDelay("t", 60_000, Runnable { runs++ })
        assertThrows(IllegalStateException::class.java) { run(task, 24) }
        queue.executor.submit { run(task, 24); run(task, 24) }.get()
        assertEquals(1, runs)
    }

    @Test fun kind25Reconnects() = ConnectionManager().let { run(it, 25); assertEquals(1, it.connects) }

    @Test fun kind26RunsStorageTaskThenCompletesIt() {
        val task = x_2 { "done" }
        run(task, 26)
        assertEquals("done", task.result)
        val failing = x_2 { throw IOException() }
        assertThrows(IOException::class.java) { run(failing, 26) }
        assertTrue(failing.exception is IOException)
    }

    @Test fun kind27ReportsNetworkType() {
        var reported: Any? = null
        val manager = ctx.getSystemService(ConnectivityManager::class.java)!!
        run(ConnectivityCheck(ConnectivityCheck.Connectivity(manager)) { reported = it }, 27)
        assertEquals(listOf("mobile"), reported)
    }

    @Test fun kind28InvalidatesPlatformView() = PlatformViewHost(ctx).let { run(it, 28); assertTrue(shadowOf(it).wasInvalidated()) }

    @Test fun elseStartsPipelineStage() {
        val pipeline = Pipeline(DefaultStageExecutor())
        run(Pipeline.StartTask(pipeline), 1)
        assertEquals(1, pipeline.stagesRun)
        assertThrows(ClassCastException::class.java) { run(Pipeline.StartTask(Pipeline { it.run() }), 6) }
    }
}
