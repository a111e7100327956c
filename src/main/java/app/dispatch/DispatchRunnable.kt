/*
 * Runs one of many unrelated actions chosen by an integer type code, casting target and argument
 * to the classes that code expects. Each branch is a short forwarding step, such as calling back a
 * listener, delivering a queued message, wiring up a camera surface, cancelling an encoder input
 * or compressing an image file. The constructor checks nothing, so a type paired with objects of
 * the wrong classes fails with ClassCastException only when run() executes. Any code outside 0 to
 * 28 treats target as a Runnable to run and argument as the task whose worker is told of any
 * exception.
 */
package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.profileinstaller.ProfileInstallerInitializer
import app.result.ResultTask
import app.runnable.TaskRunnable as ContextRunnable
import app.task.TaskRunnable
import audio.Controller
import audio.Player
import audio.Renderer
import camera.Frame
import camera.Logger
import capture.CaptureSession
import capture.CaptureState
import channel.Stream
import checks.Checks
import compress.Call
import debug.Debug
import deferred.Lazy
import encoding.Buffer
import encoding.Codec
import encoding.Encoder
import encoding.Input
import encoding.Pipeline
import errors.Errors
import events.Events
import exif.ExifReader
import fonts.FontRequest
import formats.Formats
import futures.Task
import logging.Logs
import media.Item
import media.Loader
import media.Sources
import messaging.Dispatcher
import messaging.Message
import messaging.MessageException
import metering.Meter
import notifications.Notifier
import platform.Platform
import player.Event
import player.ExoPlayerImplInternal
import player.PlaybackException
import player.PlayerMessage
import processing.SurfaceProcessor
import processing.SurfaceReleaser
import provider.Value
import recording.Recorder
import runner.Runner
import scheduling.Scheduler
import session.Session
import sinks.Sink
import threads.Threads
import tracking.Tracker
import util.Log
import video.Callbacks
import video.Job
import video.Jobs
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Holds a type code and two untyped slots whose meaning depends entirely on that code; the same
 * fields are reused across all branches of run().
 */
class DispatchRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Dispatches on type once per call; nothing is cached between runs, so running the same
     * instance twice repeats the action.
     */
    override fun run() {
        when (type) {
            0 -> {
                val session = target as RecordingSession
                val listener = argument as Recorder.Listener
                // The duration is read when this runnable executes, not when it was built, so the
                // scheduled task sees the session's value at that moment.
                val duration = session.duration()
                Scheduler.schedule(
                    true,
                    Recorder.wrap(DurationTask(session, duration)),
                    listener,
                    Platform.executor()
                )
            }

            1 -> (target as Sink).accept(argument as Recorder.Listener)
            2 -> {
                val session = target as CaptureSession
                val image = argument as androidx.camera.core.d_2
                val state = session.callback as CaptureState
                // Capture results must be delivered on the main thread; the check throws otherwise
                // before any state changes.
                Threads.checkMainThread()
                // An aborted capture drops the image silently, so no result reaches the app
                // executor.
                if (!state.aborted) {
                    // Guards the order of callbacks: the capture future must already be done,
                    // otherwise checkState throws with the given message.
                    Checks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        state.captureFuture.isDone
                    )
                    // Marked complete before handing off, so the state is settled by the time the
                    // app executor runs the ResultTask.
                    state.markComplete()
                    val request = state.request
                    request.appExecutor().execute(ResultTask(5, request, image))
                }
            }

            3 -> {
                val processor = target as SurfaceProcessor
                val frame = argument as Frame
                // The count rises before the surface exists, so it also counts surfaces whose
                // setup later throws in the renderer checks.
                processor.surfaceCount++
                val renderer = processor.renderer
                // Both renderer checks run before a SurfaceTexture is bound to the renderer's
                // texture name; if either throws, no surface is created.
                renderer.checkInitialized(true)
                renderer.checkThread()
                val texture = SurfaceTexture(renderer.textureName)
                // The buffer takes the frame's resolution, e.g. 1280 by 720, so producers write
                // frames at that size.
                texture.setDefaultBufferSize(frame.resolution.width, frame.resolution.height)
                val surface = Surface(texture)
                // The releaser receives both texture and surface so it can free them together once
                // the frame no longer needs the surface.
                frame.provideSurface(surface, processor.executor, SurfaceReleaser(processor, texture, surface))
                // Frame-available callbacks go to the processor on its own handler's thread rather
                // than the caller's.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }

            4 -> (target as SurfaceProcessor).callbacks.add(argument as SurfaceProcessor.Callback)
            5 -> {
                val tracker = target as Tracker
                val callback = argument as Tracker.Callback
                // The timestamp is read from the tracker and written into the sample owner's
                // sensor field, which is why the callback must be a Meter.Sample.
                val timestamp = tracker.timestamp
                (callback as Meter.Sample).owner.sensor = timestamp
            }

            6 -> (target as Pipeline).pendingBuffers.remove(argument as Buffer)
            7 -> {
                val canceller = target as Pipeline.Canceller
                val future: Future<*> = argument as Task<*>
                // A successful cancel(true) ends the work; only when cancelling fails is the
                // already produced input cancelled.
                if (!future.cancel(true)) {
                    // cancel() returning false is expected only for a completed future; this
                    // asserts it before get(), so get() does not block.
                    Checks.checkState(null, future.isDone)
                    val error: Exception = try {
                        (future.get() as Input).cancel()
                        // Leaves run() once the input is cancelled, skipping the error log below.
                        return
                    } catch (e: ExecutionException) {
                        e
                    } catch (e: InterruptedException) {
                        e
                    } catch (e: CancellationException) {
                        e
                    }
                    // Any of the three failures from get() ends up here and is only logged with
                    // the owner's tag, never rethrown.
                    Logger.error(canceller.outer.tag, "Unable to cancel the input buffer: $error")
                }
            }

            8 -> (target as Encoder).onOutputFormatChanged(
                FormatConfig(argument as MediaFormat, 7)
            )

            9 -> (target as Codec.SurfaceInput.Listener).onSurface(argument as Surface)
            10 -> (target as FontRequest.Callback).onTypeface(argument as Typeface)
            11 -> {
                val controller: androidx.fragment.app.m0_2 = target as androidx.fragment.app.d_2
                val operation = argument as androidx.fragment.app.m0_2.c_2
                controller.a(operation)
            }

            12 -> {
                target as ExoPlayerImplInternal
                val message = argument as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // Delivered directly on the current thread; processed is marked in the
                        // finally block even when the handler throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    Log.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // A playback error is logged, then wrapped so it escapes as an unchecked
                    // exception from run().
                    throw RuntimeException(e)
                }
            }

            13 -> {
                val listener = target as Controller.Listener
                val event = argument as Event
                listener.callback.onEvent(event)
            }

            14 -> {
                val holder = target as Player.Holder
                val command = argument as Player.Command
                val listener = (holder as Renderer.Inner).outer.controllerOuter
                val handler = listener.handler
                // With no handler the command is dropped; otherwise it is reposted as type 15 so
                // it runs on that handler's thread.
                if (handler != null) {
                    handler.post(TaskRunnable(15, listener, command))
                }
            }

            15 -> {
                val sources = target as Sources
                val item = argument as Item
                val uri: Uri = item.uri
                (sources.callback as Loader.Callback).outer.listener.onLoad(uri)
            }

            16 -> {
                Errors.report(target)
                throw NullPointerException()
            }

            17 -> {
                target as Jobs.Worker
                (argument as Job).start()
            }

            18 -> (target as Callbacks.Listener).callback.onFailure(
                argument as Exception,
            )

            19 -> {
                val listener = target as Callbacks.Listener
                val result = argument as String?
                listener.callback.onSuccess(result)
            }

            20 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                // From API 28 the main-looper handler comes from the helper; older releases use a
                // plain Handler on the main looper.
                val handler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The bound is max(1000, 1), i.e. 1000, so nextInt lies in 0 to 999 and the delay
                // ranges from 5000 to 5999 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(context, 17), (nextInt + 5000).toLong())
            }

            21 -> {
                (target as Stream).instance.success(argument)
            }

            22 -> {
                val compressCall = target as Call
                val context = argument as Context
                // The call's arguments form a positional list of eleven entries; each index has a
                // fixed type, and a wrong type throws ClassCastException before any file is
                // opened.
                val list = compressCall.call.arguments as List<*>
                val fullPath = list[0] as String
                val width = list[1] as Int
                val height = list[2] as Int
                val quality = list[3] as Int
                val savePath = list[4] as String
                val extraRotation = list[5] as Int
                val readExifRotation = list[6] as Boolean
                // EXIF rotation is read only on request; an unreadable file or bad metadata gives
                // 0 instead of failing the call.
                val rotation = if (readExifRotation) {
                    try {
                        ExifReader(File(fullPath).absolutePath).rotation()
                    } catch (e: Exception) {
                        0
                    } //获取角度
                } else {
                    0
                }
                val format = list[7] as Int
                val isAlgorithm = list[8] as Boolean
                val frameRate = list[9] as Int
                val optimizeLevel = list[10] as Int
                var outputStream: OutputStream? = null
                // An unknown format code gives null, which skips encoding and reports a null
                // result with a warning.
                val formats = Formats.formats[format]
                if (formats != null) {
                    var outputWidth = width
                    var outputHeight = height
                    // Quarter-turn rotations swap the target size: a 1080 by 1920 request with
                    // EXIF 90 encodes as 1920 by 1080.
                    if (rotation == 90 || rotation == 270) {
                        outputWidth = height
                        outputHeight = width
                    }
                    try {
                        outputStream = FileOutputStream(File(savePath))
                        // The angle passed is EXIF plus extra rotation, e.g. 90 + 90 = 180, while
                        // the size swap above looks only at the EXIF part.
                        formats.encode(
                            context,
                            fullPath,
                            outputStream,
                            outputWidth,
                            outputHeight,
                            quality,
                            rotation + extraRotation,
                            isAlgorithm,
                            frameRate,
                            optimizeLevel
                        )
                        // The save path is returned only after encode() finishes without throwing;
                        // any exception turns the result into null instead.
                        compressCall.result(savePath)
                    } catch (e: Exception) {
                        if (Debug.enabled) e.printStackTrace()
                        compressCall.result(null)
                    } finally {
                        // Closed whether encoding succeeded or not; the stream is null only when
                        // opening the output file itself failed.
                        outputStream?.close()
                    }
                } else {
                    Platform.warn("No support format.")
                    compressCall.result(null)
                }
            }

            23 -> {
                target as Dispatcher
                val message = argument as Message
                try {
                    synchronized(message) {}
                    try {
                        // Same delivery order as type 12: handle the message, then mark it
                        // processed even on failure.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: MessageException) {
                    Logs.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // A message failure is logged and rethrown as RuntimeException, so the
                    // caller's thread sees it.
                    throw RuntimeException(e)
                }
            }

            24 -> (target as Notifier.Listener).callback.onFailure(
                argument as Exception,
            )

            25 -> {
                val pair = target as Session.Pair
                (argument as Session).deliver(pair.old, pair.new)
            }

            26 -> com.google.android.exoplayer2.source.rtsp.d_2.b_2.a(
                target as com.google.android.exoplayer2.source.rtsp.d_2.b_2,
                argument as List<String>
            )

            27 -> {
                val listener = target as Events.Listener
                val result = argument as String?
                listener.callback.onSuccess(result)
            }

            28 -> {
                val provider = target as Lazy
                val value = argument as Value
                // Providing twice is rejected: any value other than the EMPTY marker means a value
                // was already set.
                if (provider.value !== Lazy.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Pending handler is taken and cleared and the value stored in one locked step, so
                // the handler is invoked exactly once by this path.
                val handler = synchronized(provider) {
                    val pending = provider.pending
                    provider.pending = null
                    provider.value = value
                    pending
                }
                // The handler is called outside the lock, so its code cannot run while holding the
                // provider's monitor.
                handler.handle(value)
            }

            else -> {
                val runnable = target as Runnable
                val task = argument as Runner.Task
                try {
                    // Runs the target on the current thread; any exception is first reported to
                    // the worker's owner, then rethrown unchanged.
                    runnable.run()
                } catch (e: Exception) {
                    (task as Runner.Worker).outer.onError(e)
                    throw e
                }
            }
        }
    }

}
