/*
 * Runs one action chosen by kind against target, cast to that kind's expected type. Kinds without
 * a branch, such as 16 or anything above 28, fall into the last branch and show the notifier's
 * toast when one is set. Kinds 6 and 12 lock on an object held by the target before touching
 * shared fields. Kinds 3 and 24 check a state before acting and throw when it does not hold.
 */
package app.runnable

import android.content.Context
import android.util.Log
import androidx.camera.core.c_2
import androidx.emoji2.text.g_2
import androidx.fragment.app.f_2
import audio.AudioStreamer
import callbacks.ResultHandler
import app.dispatch.CameraController
import camera.CaptureSessionHandle
import camera.DeviceStateHandler
import camera.SessionRegistry
import capturecore.CameraLog
import core.OnlineState
import deferred.DeferredHolder
import diagnostics.Checks
import exec.SimpleExecutor
import flutterinit.InitTask
import imagereader.SafeCloseReader
import io.flutter.embedding.engine.renderer.FlutterRenderer
import java.util.LinkedHashSet
import java.util.Locale
import local.LocalStoreRunner
import local.SchemaMigration
import media.StreamSource
import messaging.BoundServiceLink
import notice.ToastNotifier
import playback.PreparingPeriod
import processing.NodeRegistry
import processing.OutputNode
import app.camera.quirk.QuirkRegistry
import quirks.StreamingQuirk
import recording.VideoRecorder
import streams.ManagedStream
import streams.OnlineStateTracker
import streams.StreamState
import surfaces.ManagedSurface
import threading.Threads
import widget.TooltipHandler

class TaskRunnable(target: Any?, kind: Int) : Runnable {
    val kind: Int
    val target: Any?

    init {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            // Only the two exceptions with these exact messages are swallowed; the same type with
            // any other message is rethrown.
            0 -> { val activity = target as HostActivity; try { HostActivity.superOnBackPressed(activity) } catch (e: IllegalStateException) { if (e.message != "Can not perform this action after onSaveInstanceState") { throw e } } catch (e: NullPointerException) { if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") { throw e } } }
            1 -> { target as TooltipHandler; throw NullPointerException() }
            2 -> { (target as DeviceStateHandler).finishClose() }
            // A cancelled reopen does nothing. Otherwise checkState requires the owner's state to
            // be 7, and shouldForceOpen picks between the two open calls, both passed true.
            3 -> { val reopen = target as CameraController.StateCallback.ScheduledReopen; if (!reopen.cancelled) { Checks.checkState(null, reopen.callback.owner.state == 7); val forceOpen = reopen.callback.shouldForceOpen(); val controller = reopen.callback.owner; if (forceOpen) { controller.tryForceOpen(true) } else { controller.tryOpen(true) } } }
            // onClosed is called for each session in the set's insertion order.
            4 -> { val sessions = target as LinkedHashSet<*>; val iterator = sessions.iterator(); while (iterator.hasNext()) { val session = iterator.next() as CaptureSessionHandle; session.stateCallback.onClosed(session) } }
            5 -> { val surface = target as ManagedSurface; SessionRegistry.pendingSurfaces.remove(surface) }
            6 -> { val holder = target as c_2; val lock = holder.u; synchronized(lock) { holder.w = null; val value = holder.v; if (value != null) { holder.v = null; holder.f(value) } } }
            7 -> { (target as SafeCloseReader).safeClose() }
            8 -> { (target as OutputNode.SurfaceLink).connect() }
            // Does nothing when nodes is null. For each node the main-thread check runs before it
            // is disconnected, and closed is then set, which makes ActionRunnable kind 9 skip its
            // refresh.
            9 -> { val registry = target as NodeRegistry; val nodes = registry.nodes; if (nodes != null) { val iterator = nodes.values.iterator(); while (iterator.hasNext()) { val node = iterator.next() as OutputNode; Threads.checkMainThread(); node.disconnect(); node.closed = true } } }
            // Retrying needs a pending surface request: a null one throws AssertionError;
            // otherwise initialization reruns with the pending config.
            10 -> { val recorder = target as VideoRecorder; val request = recorder.pendingSurfaceRequest; if (request == null) { throw AssertionError("surface request is required to retry initialization.") }; recorder.initializeSurface(request, recorder.pendingConfig) }
            // The timeout is always logged, but the source is passed to onSourceTimeout only when
            // the StreamingQuirk is registered.
            11 -> { val source = target as StreamSource; CameraLog.log("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms"); if (QuirkRegistry.get(StreamingQuirk::class.java) != null) { VideoRecorder.onSourceTimeout(source) } }
            // running is cleared before the recorder stops, and the callback and buffers are
            // cleared under the streamer's lock.
            12 -> { val streamer = target as AudioStreamer; streamer.running.set(false); streamer.recorder.stop(); val lock = streamer.lock; synchronized(lock) { streamer.callback = null; streamer.buffers.clear() } }
            13 -> { (target as g_2.b_2).c() }
            14 -> { val fragment = target as f_2; val manager = fragment.f0; val state = fragment.d; manager.e.b(state); fragment.d = null }
            15 -> { val period = target as PreparingPeriod; period.prepareRequested = true; period.maybeFinishPrepare() }
            17 -> { androidx.profileinstaller.c_2.b(target as Context, SimpleExecutor(1), androidx.profileinstaller.c_2.a, false) }
            18 -> { (target as ResultHandler).complete(null) }
            19 -> { com.google.android.exoplayer2.source.rtsp.f_2.y(target as com.google.android.exoplayer2.source.rtsp.f_2) }
            20 -> { target as DeferredHolder; throw NullPointerException() }
            21 -> { (target as LocalStoreRunner).scheduler.start() }
            // This is a plain CREATE TABLE, so it runs once per database; the key makes each
            // collection_id and parent pair unique.
            22 -> { val db = (target as SchemaMigration).db; db.execSQL("CREATE TABLE collection_parents (collection_id TEXT, parent TEXT, PRIMARY KEY(collection_id, parent))") }
            // Marks the stream open and resets its backoff. The health check is scheduled only
            // when healthCheckTask is null, so repeated opens do not stack timers. It runs
            // ScheduledTask kind 19 after healthCheckIntervalMs on the worker queue.
            23 -> { val stream = (target as ManagedStream.OpenCallback).owner; val name = stream.javaClass.simpleName; Checks.log(1, name, "(%x) Stream is open", System.identityHashCode(stream)); stream.state = StreamState.Open; stream.backoff.reset(); if (stream.healthCheckTask == null) { val task = ScheduledTask(stream, 19); val delay = ManagedStream.healthCheckIntervalMs; stream.healthCheckTask = stream.workerQueue.enqueueAfterDelay(stream.healthTimerId, delay, task) } }
            // The timer field is cleared first. The assert requires the state to still be UNKNOWN;
            // then the 10-second message is reported and the state moves to OFFLINE.
            24 -> { val tracker = target as OnlineStateTracker; tracker.onlineStateTimer = null; Checks.hardAssert("Timer should be canceled if we transitioned to a different state.", tracker.state == OnlineState.UNKNOWN); tracker.reportIssue(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", 10)); tracker.updateState(OnlineState.OFFLINE) }
            // Throws target on whichever thread runs this; a target that is not a RuntimeException
            // fails with ClassCastException instead.
            25 -> { throw target as RuntimeException }
            // Logs the intent's action and completes the request with null.
            26 -> { val request = target as BoundServiceLink.Request; Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing."); request.completion.trySetResult(null) }
            27 -> { (target as InitTask).loader.flutterJni.prefetchDefaultFontManager() }
            28 -> { target as FlutterRenderer.d_2 }
            else -> { val notifier = target as ToastNotifier; val toast = notifier.toast; toast?.show() }
        }
    }
}
