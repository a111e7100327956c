package app.dispatch

import android.app.Activity
import android.graphics.SurfaceTexture
import android.hardware.camera2.*
import android.util.Pair
import android.view.Surface
import androidx.fragment.app.*
import audio.*
import base.*
import capture.*
import channel.PlayerListener
import codec.CodecGate
import com.google.android.gms.tasks.TaskCompletionSource
import compat.*
import core.*
import handling.ExceptionHandler
import legacy.*
import lifecycle.*
import media.MediaTimeline
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import player.*
import recording.SessionTask
import results.Results
import sessions.EventSession
import source.SourceInfo.PeriodId
import video.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {
    private val got = ArrayList<Any?>()
    private val id = PeriodId("a")
    private val cam = CameraController()
    private val child = MediaTimeline(mapOf("a" to 500_000L))
    private val old = LegacyTimeline(mapOf("a" to 5L))
    private fun impl(n: String) = Shadow.newInstanceOf("android.hardware.camera2.impl.$n")
    private fun run(k: Int, t: Any?, p: Any? = null) = RunnableDispatcher(k, t, p).run()
    private fun forwards(k: Int, t: Any?, p: Any?) { run(k, t, p); assertEquals(listOf(p), got) }
    private fun <T : Throwable> thrown(c: Class<T>, k: Int, t: Any?, p: Any? = null) = assertThrows(c) { run(k, t, p) }
    private fun detach(state: Int, vararg ids: String, c: CameraController = CameraController()) = c.also {
        it.state = state
        ids.forEach { i -> it.attachState.attachInfo[i] = i == "p" }
        run(1, it, listOf("p", "x").map { i -> CameraController.UseCaseEntry(i, SurfaceProvider::class.java) })
    }
    private fun output(done: Boolean) =
        ImageCaptureOutput(ImageCaptureOutput.ImageSaver(Executor(Runnable::run)), CompletableFuture<Any>().apply { if (done) complete(1) })

    @Test fun kind0DropsMatchedListeners() {
        val keep = AutoFocusCompletionListener(Camera2Camera(), 2, 0)
        val t = CaptureRegistry.Tracker()
        t.listeners += listOf(keep, AutoFocusCompletionListener(Camera2Camera(), 1, 0))
        run(0, t, TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_MODE, 1).build())
        assertEquals(setOf(keep), t.listeners)
    }

    @Test fun kind1DetachesAndClosesCamera() {
        cam.cameraControl.previewControl.activeSurface = "s"
        cam.cameraControl.zslControl.enabled = true
        detach(4, "p", c = cam)
        assertEquals(listOf("Use cases [p] now DETACHED for camera", "Closing camera."), cam.logs)
        assertNull(cam.cameraControl.previewControl.activeSurface)
        assertFalse(cam.cameraControl.zslControl.enabled || cam.cameraControl.active)
        assertEquals(6, cam.state)
    }

    @Test fun kind1StepsByStateAndUseCasesLeft() {
        assertEquals(1, detach(2, "p").state)
        assertEquals("close() ignored due to being in state: INITIALIZED", detach(1, "p").logs[2])
        val reopen = CameraController.StateCallback.ScheduledReopen(cam.stateCallback)
        cam.stateCallback.scheduledReopen = reopen
        assertTrue(detach(3, "p", c = cam).state == 1 && reopen.cancelled)
        assertTrue(detach(4, "p", "v").captureSession.open)
    }

    @Test fun kind2FinishesRequest() {
        val h = RequestHandler(RequestHandler.Buffer()) { got += it }
        forwards(2, h, RequestResult())
        assertTrue(h.buffer.pending.isEmpty() && h.result == got[0])
    }

    @Test fun kind3ForwardsSessionClosed() = forwards(3, SessionCompat.SessionCallbackHolder(object : CameraCaptureCallback() {
        override fun onClosed(s: CameraCaptureSession) { got += s }
    }), impl("CameraCaptureSessionImpl"))

    @Test fun kind4ForwardsDeviceClosed() = forwards(4, DeviceCompat.DeviceCallbackHolder(object : DeviceStateCallback() {
        override fun onClosed(d: CameraDevice) { got += d }
    }), impl("CameraDeviceImpl"))

    @Test fun kind5ForwardsCameraAvailable() = forwards(5, ManagerCompat.CameraAvailabilityHolder(object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(i: String) { got += i }
    }), "0")

    @Test fun kind6ForwardsSurfaceRequest() = forwards(6, SurfaceProvider.Callback { got += it }, SurfaceRequest())

    @Test fun kind7ReportsSurfaceCode4() {
        val s = Surface(SurfaceTexture(0))
        run(7, functions.SurfaceConsumer { got += it }, s)
        assertTrue((got[0] as SurfaceResult).let { it.code == 4 && it.surface === s })
    }

    @Test fun kind8HandsResultToSaver() = output(true).let {
        val r = ImageCaptureResult()
        run(8, ImageCaptureTask(it), r)
        assertSame(r, it.imageSaver.saved)
    }

    @Test fun kind9UnregistersTask() = ResourceTracker.ResourceEntryImpl(ResourceTracker()).let {
        val t = SessionTask()
        it.owner.observers += t
        it.pending += t
        run(9, t, it)
        assertTrue(it.owner.observers.isEmpty() && it.pending.isEmpty())
    }

    @Test fun kind10DeliversToEntryKey() =
        forwards(10, mapOf(FrameSource.FrameListener { got += it } to 0).entries.first(), Results.ResultHolder())

    @Test fun kind11DeliversToListener() = forwards(11, FrameSource.FrameListener { got += it }, Results.ResultHolder())

    @Test fun kind12CompletesTransition() {
        ShadowLog.setLoggable("FragmentManager", 2)
        val op = m0_2.c_2()
        run(12, op, d_2.g_2())
        assertNotNull(op.completedEffect)
        assertEquals("Transition for operation $op has completed", ShadowLog.getLogsForTag("FragmentManager")[0].msg)
    }

    @Test fun kind13DropsOperation() = m0_2().let {
        val op = m0_2.b_2()
        it.b += op
        it.c += op
        run(13, it, op)
        assertTrue(it.b.isEmpty() && it.c.isEmpty())
    }

    @Test fun kind14AppliesPlayerUpdate() {
        val snap = PlayerHolder.SourceSnapshot(child)
        val h = PlayerHolder(PlaybackState(MediaTimeline(mapOf()), id, 0, 0), listOf(snap))
        h.pendingOperationAcks = 2
        val s = PlaybackState(PlaylistTimeline(child), id, 0, 2_000_000)
        run(14, h, PlaybackLoop.PlayerUpdate(s, 1, true, 3))
        assertNull(h.lastUpdate)
        run(14, h, PlaybackLoop.PlayerUpdate(s, 1, false, 0))
        assertEquals(listOf(1, true, 3, 2_500_000L, -1), h.lastUpdate)
    }

    @Test fun kind15ForwardsPeriodEvent() {
        run(15, SourceList.PairListener(j3.s0_2 { i, p -> got.add(i); got.add(p) }), Pair(2, id))
        assertEquals(listOf(2, id), got)
    }

    @Test fun kind16ForwardsSinkConfig() = forwards(16, AudioEvents.Dispatcher(null) { got += it }, SinkSetup.Config())

    @Test fun kind17DeliversEventPair() = EventSession().let {
        run(17, EventSession.PendingEvent(1, 2), it)
        assertEquals(listOf(1 to 2), it.delivered)
    }

    @Test fun kind18HandsRtspMessage() = androidx.media3.exoplayer.rtsp.d_2.b_2().let {
        run(18, it, listOf("OK"))
        assertEquals(listOf(listOf("OK")), it.messages)
    }

    @Test fun kind19ReleasesStream() = StreamImpl().let {
        run(19, VideoStreams.StreamHolder(), it)
        assertTrue(it.released)
    }

    @Test fun kind20ForwardsDecoderEvent() = forwards(20, VideoEvents.Dispatcher { got += it }, ItemImpl())

    @Test fun kind21SendsErrorOverChannel() {
        val ch = PlayerListener()
        val j = JSONObject()
        run(21, notifier.CallbackNotifier(ch), j)
        run(21, notifier.CallbackNotifier(null), j)
        assertEquals(listOf("notifyError" to "{}"), ch.calls)
    }

    @Test fun kind22DeliversSuccess() {
        run(22, null, 6)
        forwards(22, PlayerListener.Callback2 { got += it }, 5)
    }

    @Test fun kind23AppliesLegacyUpdate() {
        val h = PlayerSession(LegacyPlaybackState(old, id, 0, 0), listOf(PlayerSession.SourceSnapshot(old)))
        val s = LegacyPlaybackState(LegacyPlaylistTimeline(old), PeriodId("a", 0), 0, 9)
        run(23, h, LegacyPlaybackLoop.PlayerUpdate2(s, 0, true, 2, true, 4))
        assertEquals(listOf(1, 4, false, true, 2, 9L, -1), h.lastUpdate)
    }

    @Test fun kind24ReleasesCodecFlush() = CodecGate().let {
        it.pendingFlushCount = 2
        it.availableBuffers += 1
        run(24, it, null)
        assertEquals(1, it.availableBuffers.size)
        run(24, it, null)
        assertTrue(it.availableBuffers.isEmpty() && it.internalException == null)
        run(24, it, null)
        assertNotNull(it.internalException)
    }

    @Test fun kind25AlwaysThrows() {
        thrown(NullPointerException::class.java, 25, "v")
    }

    @Test fun kind26RoutesExceptions() {
        val h = ExceptionHandler()
        val e = Exception()
        run(26, Runnable { throw e }, ExceptionHandler.Callback(h))
        assertEquals(listOf(e), h.errors)
        thrown(Error::class.java, 26, Runnable { throw Error() }, ExceptionHandler.Callback(h))
    }

    @Test fun kind27RegistersOnStopCallback() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val r = Runnable { }
        repeat(2) { run(27, a, r) }
        val f = a.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment") as FirestoreLifecycle.OnStopObserverFragment
        assertEquals(listOf(r, r), f.callbackList.callbacks)
    }

    @Test fun kind28RemovesListener() = ListenerHolder().let {
        val c = events.Callback()
        it.registration.listeners += c
        run(28, it, c)
        assertTrue(it.registration.listeners.isEmpty())
    }

    @Test fun kindElseCompletesTask() = TaskCompletionSource<Any?>().let {
        run(29, it, Callable { "v" })
        assertEquals("v", it.task.result)
    }

    @Test fun documentedThrows() {
        val h = RequestHandler(RequestHandler.Buffer(), null)
        thrown(NullPointerException::class.java, 2, h, RequestResult())
        assertTrue(h.buffer.pending.isEmpty() && h.result != null)
        assertEquals("onImageCaptured() must be called before onFinalResult()", thrown(IllegalStateException::class.java, 8, ImageCaptureTask(output(false)), ImageCaptureResult()).message)
        val e = Exception()
        val t = TaskCompletionSource<Any?>()
        assertSame(e, thrown(RuntimeException::class.java, -1, t, Callable { throw e }).cause)
        assertSame(e, t.task.exception)
    }
}
