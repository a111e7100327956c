/*
 * Exercises RunnableDispatcher, built from a kind, a target and an optional argument, whose run
 * branches on kinds 0 to 28 and, for any other kind, completes a TaskCompletionSource from a
 * Callable. forwards is the shared check for pass-through kinds: after run, got must hold exactly
 * the argument. detach puts a CameraController into a chosen state with attach flags, then runs
 * kind 1 to detach use cases "p" and "x"; tests read the outcome from state, logs and camera
 * control flags. impl builds framework camera objects through Robolectric, so callbacks receive
 * arguments of the real types.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.hardware.camera2.*
import android.view.Surface
import androidx.fragment.app.*
import audio.*
import base.*
import capture.*
import channel.PlayerListener
import com.google.android.gms.tasks.TaskCompletionSource
import compat.*
import core.*
import handling.ExceptionHandler
import legacy.*
import lifecycle.*
import media.MediaTimeline
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import player.*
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
    // A timeline with one period "a" lasting 500_000, used as the child source in the
    // player-update test.
    private val child = MediaTimeline(mapOf("a" to 500_000L))
    private fun impl(n: String) = Shadow.newInstanceOf("android.hardware.camera2.impl.$n")
    // The argument defaults to null for kinds that ignore it.
    private fun run(k: Int, t: Any?, p: Any? = null) = RunnableDispatcher(k, t, p).run()
    private fun forwards(k: Int, t: Any?, p: Any?) { run(k, t, p); assertEquals(listOf(p), got) }
    private inline fun <reified T : Throwable> thrown(k: Int, t: Any?, p: Any? = null) = assertThrows(T::class.java) { run(k, t, p) }
    private fun detach(state: Int, vararg ids: String, c: CameraController = CameraController()) = c.also {
        // "p" is marked attached and any other listed id not attached, so only "p" counts as a use
        // case being detached.
        it.state = state; ids.forEach { i -> it.attachState.attachInfo[i] = i == "p" }
        run(1, it, listOf("p", "x").map { i -> CameraController.UseCaseEntry(i, SurfaceProvider::class.java) })
    }
    // The saver runs inline; the future is completed only when done is true, which kind 8
    // requires.
    private fun output(done: Boolean) =
        ImageCaptureOutput(ImageCaptureOutput.ImageSaver(Executor(Runnable::run)), CompletableFuture<Any>().apply { if (done) complete(1) })

    // The listener built with mode 1 matches the result's CONTROL_AF_MODE of 1 and its frame
    // number, so it is dropped; the one expecting 2 stays.
    @Test fun kind0DropsMatchedListeners() {
        val r = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AF_MODE, 1).build()
        val (keep, done) = listOf(2, 1).map { AutoFocusCompletionListener(Camera2Camera(), it, r.frameNumber) }
        val t = CaptureRegistry.Tracker().apply { listeners += listOf(keep, done) }; run(0, t, r); assertEquals(setOf(keep), t.listeners)
    }

    // From state 4, detaching the only attached use case gives state 6, logs the detach and the
    // close, clears the preview surface, disables ZSL and deactivates control.
    @Test fun kind1DetachesUseCases() {
        val cc = cam.cameraControl; cc.previewControl.activeSurface = "s"; cc.zslControl.enabled = true
        assertEquals(6, detach(4, "p", c = cam).state)
        assertEquals(listOf("Use cases [p] now DETACHED for camera", "Closing camera."), cam.logs)
        assertFalse(cc.previewControl.activeSurface != null || cc.zslControl.enabled || cc.active)
        // From state 2 the result is 1. From state 1 the third log line ends with INITIALIZED.
        // With "v" still attached, the capture session stays open.
        assertEquals(1, detach(2, "p").state)
        assertTrue(detach(1, "p").logs[2].endsWith("INITIALIZED"))
        assertTrue(detach(4, "p", "v").captureSession.open)
    }

    // After detaching from state 3, running the scheduled reopen through TaskRunnable kind 3
    // leaves the state at 1 and the reopen cancelled. A reopen that was never cancelled moves a
    // controller in state 7 to 3.
    @Test fun kind1CancelsTheReopenThatTaskRunnable3Runs() {
        val reopen = CameraController.StateCallback.ScheduledReopen(cam.stateCallback); cam.stateCallback.scheduledReopen = reopen
        detach(3, "p", c = cam); app.runnable.TaskRunnable(reopen, 3).run()
        assertTrue(cam.state == 1 && reopen.cancelled)
        val other = CameraController().apply { state = 7 }
        app.runnable.TaskRunnable(CameraController.StateCallback.ScheduledReopen(other.stateCallback), 3).run()
        assertEquals(3, other.state)
    }

    @Test fun kind2FinishesRequest() {
        val h = RequestHandler(RequestHandler.Buffer()) { got += it }; forwards(2, h, RequestResult())
        // Finishing the request empties the buffer's pending list and stores the same result the
        // callback received.
        assertTrue(h.buffer.pending.isEmpty() && h.result == got[0])
    }

    @Test fun kind3SessionClosed() = forwards(3, SessionCompat.SessionCallbackHolder(object : CameraCaptureCallback() {
        override fun onClosed(s: CameraCaptureSession) { got += s }
    }), impl("CameraCaptureSessionImpl"))

    @Test fun kind4DeviceClosed() = forwards(4, DeviceCompat.DeviceCallbackHolder(object : DeviceStateCallback() {
        override fun onClosed(d: CameraDevice) { got += d }
    }), impl("CameraDeviceImpl"))

    @Test fun kind5CameraAvailable() = forwards(5, ManagerCompat.CameraAvailabilityHolder(object : CameraManager.AvailabilityCallback() {
        override fun onCameraAvailable(i: String) { got += i }
    }), "0")

    @Test fun kind6SurfaceRequest() = forwards(6, SurfaceProvider.Callback { got += it }, SurfaceRequest())

    // The consumer gets a SurfaceResult with code 4 that wraps the very surface passed in.
    @Test fun kind7ReportsSurfaceCode4() = Surface(SurfaceTexture(0)).let { s ->
        run(7, functions.SurfaceConsumer { got += it }, s); assertTrue((got[0] as SurfaceResult).let { it.code == 4 && it.surface === s })
    }

    @Test fun kind8HandsResultToSaver() = output(true).let {
        val r = ImageCaptureResult(); run(8, ImageCaptureTask(it), r); assertSame(r, it.imageSaver.saved)
    }

    // The task is removed from both the owner's observers and the entry's pending list.
    @Test fun kind9UnregistersTask() = ResourceTracker.ResourceEntryImpl(ResourceTracker()).let {
        val t = recording.SessionTask(); it.owner.observers += t; it.pending += t; run(9, t, it)
        assertTrue(it.owner.observers.isEmpty() && it.pending.isEmpty())
    }

    // Kind 10 takes a map entry and delivers to its key, the listener; the value 0 plays no part.
    @Test fun kind10DeliversToEntryKey() = forwards(10, mapOf(FrameSource.FrameListener { got += it } to 0).entries.first(), Results.ResultHolder())

    @Test fun kind11DeliversToListener() = forwards(11, FrameSource.FrameListener { got += it }, Results.ResultHolder())

    @Test fun kind12CompletesTransition() = m0_2.c_2().let { run(12, it, d_2.g_2()); assertNotNull(it.completedEffect) }

    @Test fun kind13DropsOperation() = m0_2().let {
        val op = m0_2.b_2(); it.b += op; it.c += op; run(13, it, op); assertTrue(it.b.isEmpty() && it.c.isEmpty())
    }

    @Test fun kind14AppliesPlayerUpdate() {
        val h = PlayerHolder(PlaybackState(MediaTimeline(mapOf()), id, 0, 0), listOf(PlayerHolder.SourceSnapshot(child)))
        val u = PlaybackLoop.PlayerUpdate(PlaybackState(PlaylistTimeline(child), id, 0, 2_000_000), 1, true, 3); h.pendingOperationAcks = 2
        // With two pending acks the first run records nothing, and the second records the update.
        // The position 2_500_000 equals the state's 2_000_000 plus the 500_000 of period "a" in
        // child.
        run(14, h, u); assertNull(h.lastUpdate); run(14, h, u); assertEquals(listOf(1, true, 3, 2_500_000L, -1), h.lastUpdate)
    }

    @Test fun kind15PeriodEvent() {
        // The android Pair is split into its index 2 and its period id, which reach the listener
        // in that order.
        run(15, SourceList.PairListener(j3.s0_2 { i, p -> got.add(i); got.add(p) }), android.util.Pair(2, id)); assertEquals(listOf(2, id), got)
    }

    @Test fun kind16SinkConfig() = forwards(16, AudioEvents.Dispatcher(null) { got += it }, SinkSetup.Config())

    @Test fun kind17DeliversEventPair() = EventSession().let {
        run(17, EventSession.PendingEvent(1, 2), it); assertEquals(listOf(1 to 2), it.delivered)
    }

    @Test fun kind18HandsRtspMessage() = androidx.media3.exoplayer.rtsp.d_2.b_2().let {
        run(18, it, listOf("OK")); assertEquals(listOf(listOf("OK")), it.messages)
    }

    @Test fun kind19ReleasesStream() = StreamImpl().let { run(19, VideoStreams.StreamHolder(), it); assertTrue(it.released) }

    @Test fun kind20DecoderEvent() = forwards(20, VideoEvents.Dispatcher { got += it }, ItemImpl())

    @Test fun kind21SendsErrorOverChannel() {
        // The notifier sends notifyError with the JSON text "{}" over the channel. With a null
        // channel nothing is sent and nothing throws, so exactly one call is recorded.
        val ch = PlayerListener(); listOf(ch, null).forEach { run(21, notifier.CallbackNotifier(it), org.json.JSONObject()) }
        assertEquals(listOf("notifyError" to "{}"), ch.calls)
    }

    // A null target with kind 22 is run first and throws nothing.
    @Test fun kind22DeliversSuccess() { run(22, null, 6); forwards(22, PlayerListener.Callback2 { got += it }, 5) }

    @Test fun kind23AppliesLegacyUpdate() {
        val old = LegacyTimeline(mapOf("a" to 5L))
        val h = PlayerSession(LegacyPlaybackState(old, id, 0, 0), listOf(PlayerSession.SourceSnapshot(old)))
        val s = LegacyPlaybackState(LegacyPlaylistTimeline(old), PeriodId("a", 0), 0, 9)
        run(23, h, LegacyPlaybackLoop.PlayerUpdate2(s, 0, true, 2, true, 4)); assertEquals(listOf(1, 4, false, true, 2, 9L, -1), h.lastUpdate)
    }

    // With two pending flushes, the first run leaves the available buffer in place and the second
    // clears it without error. A third run, with none pending, records an internal exception
    // instead of throwing.
    @Test fun kind24ReleasesCodecFlush() = codec.CodecGate().let {
        it.pendingFlushCount = 2; it.availableBuffers += 1; run(24, it, null); assertEquals(1, it.availableBuffers.size)
        run(24, it, null); assertTrue(it.availableBuffers.isEmpty() && it.internalException == null)
        run(24, it, null); assertNotNull(it.internalException)
    }

    @Test fun kind25AlwaysThrows() { thrown<NullPointerException>(25, "v") }

    @Test fun kind26RoutesExceptions() {
        val h = ExceptionHandler.Callback(ExceptionHandler()); val e = Exception()
        // An Exception from the runnable is recorded in the owner's errors, while an Error
        // propagates out of run.
        run(26, Runnable { throw e }, h); assertEquals(listOf(e), h.owner.errors); thrown<Error>(26, Runnable { throw Error() }, h)
    }

    @Test fun kind27AddsOnStopCallback() {
        val a = Robolectric.buildActivity(android.app.Activity::class.java).setup().get(); val r = Runnable { }
        // Both runs share one fragment found by its tag, whose callback list then holds r twice.
        repeat(2) { run(27, a, r) }; val f = a.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment")
        assertEquals(listOf(r, r), (f as FirestoreLifecycle.OnStopObserverFragment).callbackList.callbacks)
    }

    @Test fun kind28RemovesListener() = ListenerHolder().let {
        val c = events.Callback(); it.registration.listeners += c; run(28, it, c); assertTrue(it.registration.listeners.isEmpty())
    }

    // The task completes with the callable's result "v".
    @Test fun kindElseCompletesTask() = TaskCompletionSource<Any?>().let { run(29, it, Callable { "v" }); assertEquals("v", it.task.result) }

    @Test fun documentedThrows() {
        // A handler without a callback throws NullPointerException, but only after the buffer is
        // cleared and the result is stored.
        val h = RequestHandler(RequestHandler.Buffer(), null); thrown<NullPointerException>(2, h, RequestResult())
        assertTrue(h.buffer.pending.isEmpty() && h.result != null)
        thrown<IllegalStateException>(8, ImageCaptureTask(output(false)), ImageCaptureResult())
        val e = Exception(); val t = TaskCompletionSource<Any?>()
        // A throwing callable fails the task with that exception and also rethrows it wrapped in a
        // RuntimeException.
        assertSame(e, thrown<RuntimeException>(-1, t, Callable { throw e }).cause); assertSame(e, t.task.exception)
    }
}
