/*
 * Carries many unrelated deferred actions as one Runnable type. The constructor stores an opcode
 * and two untyped operands. run() casts the operands to the types that opcode expects and then
 * performs the action, so an operand of the wrong type fails with ClassCastException only when the
 * task runs. The actions cover camera capture listeners and use-case detachment, session and
 * device close callbacks, fragment operation cleanup, player state updates after acknowledged
 * operations, codec flush completion, lifecycle callback registration and completing a task from a
 * Callable. The dispatcher keeps no state beyond its three fields; any state an action changes
 * belongs to its operands.
 */
package app.dispatch

import android.app.Activity
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaCodec
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Surface
import androidx.fragment.app.FragmentManager
import asserts.Verify
import audio.AudioEvents
import audio.SinkSetup
import base.FrameSource
import base.ResourceTracker
import capture.ImageCaptureOutput
import capture.ImageCaptureTask
import channel.PlayerListener
import checks.Checks
import codec.CodecGate
import com.google.android.gms.tasks.TaskCompletionSource
import compat.DeviceCompat
import compat.ManagerCompat
import compat.SessionCompat
import core.ImageCaptureResult
import core.SurfaceProvider
import core.SurfaceRequest
import core.SurfaceResult
import events.Callback
import functions.SurfaceConsumer
import handling.ExceptionHandler
import legacy.LegacyPlaybackLoop
import legacy.LegacyPlaylistTimeline
import legacy.LegacyTimeline
import legacy.PlayerSession
import lifecycle.FirestoreLifecycle
import lifecycle.ListenerHolder
import media.MediaChecks
import media.MediaTimeline
import naming.StateNames
import notifier.CallbackNotifier
import org.json.JSONObject
import player.ItemImpl
import player.PlaybackLoop
import player.PlayerHolder
import player.PlaylistTimeline
import player.SourceList
import recording.SessionTask
import results.Results
import sessions.EventSession
import source.SourceInfo
import tasks.TaskRunnable
import threads.Threads
import video.StreamImpl
import video.VideoEvents
import video.VideoStreams
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Callable

/**
 * Runs one of several small deferred actions; [opcode] selects the action,
 * [target] and [payload] are its two operands.
 */
class RunnableDispatcher(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Chooses the action by opcode; any opcode from 29 upward, or below 0, falls through to the
     * task-completion branch at the end, so its operands must be a TaskCompletionSource and a
     * Callable.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val tracker: CaptureRegistry.Tracker = this.target as CaptureRegistry.Tracker
                val result: TotalCaptureResult = this.payload as TotalCaptureResult
                // Listeners whose onCaptureCompleted returns true are one-shot: they are collected
                // here and removed after the loop, so the collection is never changed while its
                // iterator is walking it.
                val completed = HashSet<CaptureRegistry.Listener>()
                val listeners = tracker.listeners
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val listener: CaptureRegistry.Listener = iterator.next()
                    if (listener.onCaptureCompleted(result)) {
                        completed.add(listener)
                    }
                }
                // When no listener reports completion, the listener collection is left untouched.
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed)
                }
            }
            // Detaches the given use cases from the camera; entries not currently attached are
            // skipped, so a repeated or stale detach request changes nothing.
            1 -> {
                val controller: CameraController = this.target as CameraController
                val entries: List<CameraController.UseCaseEntry> = this.payload as List<CameraController.UseCaseEntry>
                val detachedIds = ArrayList<String>()
                val iterator = entries.iterator()
                var previewDetached: Boolean = false
                while (iterator.hasNext()) {
                    val value: CameraController.UseCaseEntry = iterator.next()
                    if (controller.attachState.isUseCaseAttached(value.useCaseId())) {
                        controller.attachState.attachInfo.remove(value.useCaseId())
                        detachedIds.add(value.useCaseId())
                        // Tracks whether a preview use case was among those detached, so the
                        // preview control's active surface is cleared only in that case.
                        if (value.useCaseType() === SurfaceProvider::class.java) {
                            previewDetached = true
                        }
                    }
                }
                // With nothing detached the branch returns without rebuilding the session config
                // or touching camera state.
                if (!detachedIds.isEmpty()) {
                    controller.debugLog("Use cases " + "[" + TextUtils.join(", ", detachedIds) + "] now DETACHED for camera", null)
                    if (previewDetached) {
                        controller.cameraControl.previewControl.activeSurface = null
                    }
                    controller.updateSessionConfig()
                    // When no use case is active, zslControl is disabled; otherwise the repeating
                    // request is rebuilt for the remaining active use cases.
                    if (controller.attachState.activeUseCases().isEmpty()) {
                        controller.cameraControl.zslControl.enabled = false
                    } else {
                        controller.updateRepeatingRequest()
                    }
                    // If no use case is attached at all, the camera is shut down: capture options
                    // are cleared, the session is reset and replaced by a new one, and then the
                    // close path taken depends on the value IntHelpers.decrementChecked returns
                    // for the current state.
                    if (controller.attachState.attachedUseCases().isEmpty()) {
                        controller.cameraControl.clearCaptureRequestOptions()
                        controller.resetCaptureSession()
                        controller.cameraControl.setActive(false)
                        controller.captureSession = controller.newCaptureSession()
                        controller.debugLog("Closing camera.", null)
                        val ordinal: Int = IntHelpers.decrementChecked(controller.state)
                        // For value 1 the device must already be null (checkState fails otherwise)
                        // and the state is simply set to 1.
                        if (ordinal == 1) {
                            Checks.checkState(null, controller.cameraDevice == null)
                            controller.setState(1)
                            return
                        } else if (ordinal == 2 || ordinal == 6) {
                            // For values 2 or 6 a scheduled reopen is cancelled first; close is
                            // finished right away only when the cancel reports it may, and that
                            // requires the session close to be complete.
                            val canFinish: Boolean = controller.stateCallback.cancelScheduledReopen()
                            controller.setState(6)
                            if (canFinish) {
                                Checks.checkState(null, controller.isSessionCloseComplete())
                                controller.finishClose()
                                return
                            } else {
                                return
                            }
                        } else if (ordinal == 3 || ordinal == 4) {
                            // For values 3 or 4, state 6 is set before closeCamera runs; any other
                            // value is only logged.
                            controller.setState(6)
                            controller.closeCamera()
                            return
                        } else {
                            controller.debugLog("close() ignored due to being in state: " + StateNames.describe(controller.state), null)
                            return
                        }
                    } else {
                        // Some use cases are still attached: the attached set is refreshed and the
                        // session reset, and a new capture session is opened only when the state
                        // is 4.
                        controller.updateAttachedUseCases()
                        controller.resetCaptureSession()
                        if (controller.state == 4) {
                            controller.openCaptureSession()
                            return
                        } else {
                            return
                        }
                    }
                } else {
                    return
                }
            }
            2 -> {
                val supervisor: RequestHandler = this.target as RequestHandler
                val response: RequestResult = this.payload as RequestResult
                // Removes the handler from both the pending and active sets under the buffer's
                // lock, so other threads using that lock never see it in one set but not the
                // other.
                val buffer = supervisor.buffer
                synchronized(buffer.lock) {
                    buffer.pending.remove(supervisor)
                    buffer.active.remove(supervisor)
                }
                // The handler's own finish step runs before the close callback; requireNonNull
                // throws NullPointerException if stateCallback is null, so onClosed is not reached
                // in that case.
                supervisor.onSessionFinished(response)
                Objects.requireNonNull(supervisor.stateCallback)
                supervisor.stateCallback.onClosed(response)
            }
            3 -> {
                (this.target as SessionCompat.SessionCallbackHolder).callback.onClosed(this.payload as CameraCaptureSession)
            }
            4 -> {
                (this.target as DeviceCompat.DeviceCallbackHolder).callback.onClosed(this.payload as CameraDevice)
            }
            5 -> {
                (this.target as ManagerCompat.CameraAvailabilityHolder).availabilityCallback.onCameraAvailable(this.payload as String)
            }
            6 -> {
                (this.target as SurfaceProvider.Callback).onSurfaceRequested(this.payload as SurfaceRequest)
            }
            7 -> {
                (this.target as SurfaceConsumer).accept(SurfaceResult(4, this.payload as Surface))
            }
            8 -> {
                val imageCaptureTask: ImageCaptureTask = this.target as ImageCaptureTask
                val captureResult: ImageCaptureResult = this.payload as ImageCaptureResult
                val imageCaptureOutput: ImageCaptureOutput = imageCaptureTask.callback as ImageCaptureOutput
                // Must run on the main thread; an aborted capture output skips all further work,
                // including the final result.
                Threads.checkMainThread()
                if (!imageCaptureOutput.aborted) {
                    // The image-captured step must already have completed captureFuture; otherwise
                    // checkState fails with the given message.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", imageCaptureOutput.captureFuture.isDone)
                    imageCaptureOutput.markComplete()
                    Threads.checkMainThread()
                    val imageSaver = imageCaptureOutput.imageSaver
                    // Saving is handed to the saver's own executor, so this branch returns before
                    // the image is saved.
                    imageSaver.executor().execute(TaskRunnable(7, imageSaver, captureResult))
                }
            }
            9 -> {
                val task: SessionTask = this.target as SessionTask
                val entry: ResourceTracker.ResourceEntry = this.payload as ResourceTracker.ResourceEntryImpl
                // Detaches the task from both the owner's observers and the entry's pending set;
                // removing a task that is absent from either is a no-op.
                entry.owner.observers.remove(task)
                entry.pending.remove(task)
            }
            10 -> {
                // Only the entry's key is used, as the listener; the entry's value is ignored.
                val entry: Map.Entry<*, *> = this.target as Map.Entry<*, *>
                val holder = this.payload as Results.ResultHolder
                (entry.key as FrameSource.FrameListener).onResult(holder)
            }
            11 -> {
                (this.target as FrameSource.FrameListener).onResult(this.payload as Results.ResultHolder)
            }
            12 -> {
                val operation = this.target as androidx.fragment.app.m0_2.c_2
                val effect = this.payload as androidx.fragment.app.d_2.g_2
                // The transition-completed message is logged only when the fragment manager's
                // verbose logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(effect)
                return
            }
            13 -> {
                val controller = this.target as androidx.fragment.app.m0_2
                val operation = this.payload as androidx.fragment.app.m0_2.b_2
                controller.b.remove(operation)
                controller.c.remove(operation)
                return
            }
            14 -> {
                val eventListener: PlayerHolder = this.target as PlayerHolder
                val update: PlaybackLoop.PlayerUpdate = this.payload as PlaybackLoop.PlayerUpdate
                // The update's acknowledgements are subtracted from the count of operations still
                // awaited; for example 3 pending minus 2 leaves 1, so nothing is applied until a
                // later update brings the count to 0.
                eventListener.pendingOperationAcks -= update.operationAcks
                val remainingAcks: Int = eventListener.pendingOperationAcks
                // A discontinuity reason is stored even while acknowledgements are still pending,
                // so it is reported by the update that finally brings the count to 0.
                if (update.positionDiscontinuity) {
                    eventListener.pendingDiscontinuityReason = update.discontinuityReason
                    eventListener.pendingDiscontinuity = true
                }
                if (remainingAcks == 0) {
                    val timeline = update.playbackState.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!eventListener.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        eventListener.maskingWindowIndex = -1
                        eventListener.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val asList = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        // The playlist timeline must have exactly one child timeline per source
                        // snapshot; each snapshot then takes the child at its own index.
                        Verify.checkState(asList.size == eventListener.sourceSnapshots.size)
                        var i: Int = 0
                        while (i < asList.size) {
                            (eventListener.sourceSnapshots[i] as PlayerHolder.SourceSnapshot).timeline = asList[i] as MediaTimeline
                            i += 1
                        }
                    }
                    // durationUs keeps -9223372036854775807 whenever no discontinuity position is
                    // computed below.
                    var durationUs: Long = -9223372036854775807L
                    var positionDiscontinuity: Boolean = true
                    if (eventListener.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // requested content position equals the current position.
                        if (update.playbackState.periodId == eventListener.playbackState.periodId &&
                            update.playbackState.requestedContentPositionUs == eventListener.playbackState.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For content periods in a non-empty timeline the value is
                            // window-relative: requested 5000000 plus positionInWindowUs 1000000
                            // gives 6000000; ads or an empty timeline use the requested content
                            // position alone.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                val playbackState = update.playbackState
                                val periodId = playbackState.periodId
                                val requestedPositionUs: Long = playbackState.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = eventListener.period
                                timeline.getPeriodByUid(periodUid, period)
                                durationUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                durationUs = update.playbackState.requestedContentPositionUs
                            }
                        }
                    } else {
                        durationUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The pending flag is cleared before the state is pushed, so the next update
                    // starts with no discontinuity pending.
                    eventListener.pendingDiscontinuity = false
                    eventListener.updatePlaybackState(update.playbackState, 1, positionDiscontinuity, eventListener.pendingDiscontinuityReason, durationUs, -1)
                }
            }
            15 -> {
                val session: SourceList.PairListener = this.target as SourceList.PairListener
                val result: Pair<*, *> = this.payload as Pair<*, *>
                // Either half of the pair may be null; both are forwarded as they are.
                session.owner.eventListener.onPeriodEvent(result.first as Int?, result.second as SourceInfo.PeriodId?)
            }
            16 -> {
                val dispatcher: AudioEvents.Dispatcher = this.target as AudioEvents.Dispatcher
                val item: SinkSetup.Config = this.payload as SinkSetup.Config
                dispatcher.listener.onSinkConfigured(item)
            }
            17 -> {
                val pending = this.target as EventSession.PendingEvent
                (this.payload as EventSession).deliver(pending.first, pending.second)
            }
            18 -> {
                androidx.media3.exoplayer.rtsp.d_2.b_2.a(this.target as androidx.media3.exoplayer.rtsp.d_2.b_2, this.payload as List<*>)
            }
            19 -> {
                val holder: VideoStreams.StreamHolder = this.target as VideoStreams.StreamHolder
                (this.payload as StreamImpl).release()
            }
            20 -> {
                val dispatcher: VideoEvents.Dispatcher = this.target as VideoEvents.Dispatcher
                val item: ItemImpl = this.payload as ItemImpl
                dispatcher.listener.onDecoderEvent(item)
            }
            21 -> {
                val notifier: CallbackNotifier = this.target as CallbackNotifier
                val error: JSONObject = this.payload as JSONObject
                // With no channel the error is dropped; otherwise the JSON is serialized to a
                // string and sent as notifyError with no result callback.
                val channel: PlayerListener? = notifier.channel
                if (channel != null) {
                    channel.invokeMethod("notifyError", error.toString(), null)
                }
            }
            22 -> {
                val callback: PlayerListener.Callback2? = this.target as PlayerListener.Callback2?
                callback?.success(this.payload)
            }
            23 -> {
                val producer: PlayerSession = this.target as PlayerSession
                val update: LegacyPlaybackLoop.PlayerUpdate2 = this.payload as LegacyPlaybackLoop.PlayerUpdate2
                // Uses the same acknowledgement counting as opcode 14; for example 1 pending minus
                // 1 leaves 0, so the queued state is applied now.
                producer.pendingOperationAcks -= update.operationAcks
                val remainingAcks: Int = producer.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    producer.pendingDiscontinuityReason = update.discontinuityReason
                    producer.pendingDiscontinuity = true
                }
                // The play-when-ready change reason is only replaced when the update carries one,
                // so an earlier reason carries over to later updates.
                if (update.hasPlayWhenReadyChangeReason) {
                    producer.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val timeline = update.playbackState.timeline
                    if (!producer.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        producer.maskingWindowIndex = -1
                        producer.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val childTimelines = Arrays.asList(*(timeline as LegacyPlaylistTimeline).timelines)
                        // Each source snapshot gets the child timeline at the same index; the
                        // counts must match or checkState fails.
                        Checks.checkState(childTimelines.size == producer.sourceSnapshots.size)
                        var j: Int = 0
                        while (j < childTimelines.size) {
                            producer.sourceSnapshots[j].timeline = childTimelines[j] as LegacyTimeline
                            j += 1
                        }
                    }
                    var durationUs: Long = -9223372036854775807L
                    var positionDiscontinuity: Boolean = true
                    // A discontinuity is dropped when period and requested content position both
                    // match the current state, as in opcode 14.
                    if (producer.pendingDiscontinuity) {
                        if (update.playbackState.periodId == producer.playbackState.periodId &&
                            update.playbackState.requestedContentPositionUs == producer.playbackState.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // Content periods in a non-empty timeline add the period's offset in
                            // its window to the requested position; ads or an empty timeline use
                            // the requested position alone.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                val playbackState = update.playbackState
                                val periodId = playbackState.periodId
                                val requestedPositionUs: Long = playbackState.requestedContentPositionUs
                                val periodUid = periodId.periodUid
                                val period = producer.period
                                timeline.getPeriodByUid(periodUid, period)
                                durationUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                durationUs = update.playbackState.requestedContentPositionUs
                            }
                        }
                    } else {
                        durationUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    producer.pendingDiscontinuity = false
                    // Passes the retained play-when-ready reason and a fixed false alongside the
                    // discontinuity values.
                    producer.updatePlaybackState(update.playbackState, 1, producer.pendingPlayWhenReadyChangeReason, false, positionDiscontinuity, producer.pendingDiscontinuityReason, durationUs, -1)
                }
            }
            24 -> {
                val gate: CodecGate = this.target as CodecGate
                val codec: MediaCodec? = this.payload as MediaCodec?
                // Releases one pending flush; once none remain the codec is restarted.
                synchronized(gate.lock) {
                    // Once the gate is shut down, finished flushes are ignored and the count is
                    // left unchanged.
                    if (!gate.shutDown) {
                        gate.pendingFlushCount -= 1L
                        val remaining: Long = gate.pendingFlushCount
                        // Only the call that brings the count to 0 flushes and restarts; for
                        // example a count of 2 needs two calls, and going below 0 stores an
                        // IllegalStateException instead.
                        if (remaining <= 0L) {
                            var error: IllegalStateException? = null
                            if (remaining < 0L) {
                                error = IllegalStateException()
                            } else {
                                gate.flushInternal()
                                // A null codec is flushed internally but not restarted.
                                if (codec != null) {
                                    try {
                                        codec.start()
                                    } catch (e: IllegalStateException) {
                                        error = e
                                    } catch (e: Exception) {
                                        // Exceptions other than IllegalStateException are wrapped;
                                        // the lock is reentrant, so the nested synchronized blocks
                                        // run while the outer one is held.
                                        val wrapped = IllegalStateException(e)
                                        synchronized(gate.lock) {
                                            gate.internalException = wrapped
                                        }
                                    }
                                }
                            }
                            // A stored exception stays in internalException for code reading the
                            // gate later; this branch does not throw it.
                            if (error != null) {
                                synchronized(gate.lock) {
                                    gate.internalException = error
                                }
                            }
                        }
                    }
                }
            }
            25 -> {
                MediaChecks.requireValue(this.target)
                throw NullPointerException()
            }
            26 -> {
                val runnable: Runnable = this.target as Runnable
                val wrapper: ExceptionHandler.Wrapper = this.payload as ExceptionHandler.Wrapper
                // Exceptions from the wrapped runnable go to the owner's handleError instead of
                // propagating; Errors are not caught, and the wrapper must also be an
                // ExceptionHandler.Callback or the cast fails.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (wrapper as ExceptionHandler.Callback).owner.handleError(e)
                }
            }
            27 -> {
                val activity: Activity = this.target as Activity
                val callback: Runnable = this.payload as Runnable
                // Looks up the activity's observer fragment by tag, so repeated registrations
                // share one fragment.
                var onStopObserverFragment: FirestoreLifecycle.OnStopObserverFragment? = FirestoreLifecycle.castFragment(
                    FirestoreLifecycle.OnStopObserverFragment::class.java,
                    activity.fragmentManager.findFragmentByTag("FirestoreOnStopObserverFragment"),
                    "FirestoreOnStopObserverFragment"
                )
                // A fragment that is missing or already being removed is replaced;
                // executePendingTransactions attaches the new one at once, so a later lookup by
                // tag finds it.
                if (onStopObserverFragment == null || onStopObserverFragment.isRemoving) {
                    onStopObserverFragment = FirestoreLifecycle.OnStopObserverFragment()
                    activity.fragmentManager.beginTransaction().add(onStopObserverFragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss()
                    activity.fragmentManager.executePendingTransactions()
                }
                val callbackList: FirestoreLifecycle.CallbackList = onStopObserverFragment.callbackList
                // Appends under the list's monitor, so concurrent registrations on the same
                // activity cannot interleave.
                synchronized(callbackList) {
                    callbackList.callbacks.add(callback)
                }
            }
            28 -> {
                val holder: ListenerHolder = this.target as ListenerHolder
                val callback: Callback = this.payload as Callback
                // Removing a callback that is not registered is a no-op.
                holder.registration.listeners.remove(callback)
            }
            else -> {
                val source: TaskCompletionSource<Any?> = this.target as TaskCompletionSource<Any?>
                val callable: Callable<Any?> = this.payload as Callable<Any?>
                // Completes the task with the callable's result; on an Exception the task fails
                // with it and the exception is also rethrown, wrapped in a RuntimeException, to
                // the thread running this Runnable.
                try {
                    source.setResult(callable.call())
                    return
                } catch (e: Exception) {
                    source.setException(e)
                    throw RuntimeException(e)
                }
            }
        }
    }
}
