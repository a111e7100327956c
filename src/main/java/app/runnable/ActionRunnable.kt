/*
 * Runs one of many unrelated actions on target, chosen by the integer kind given at construction.
 * run() casts target to the type that kind expects, so a mismatched pair fails with
 * ClassCastException when the runnable executes, not when it is built. Kinds with no branch, such
 * as 1, 6 or anything above 28, fall into the last branch, which treats target as a
 * Pipeline.StartTask. Some branches react to flags that other actions set, for example
 * OutputNode.closed, which TaskRunnable kind 9 sets and which stops the refresh in kind 9 here.
 */
package app.runnable

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.f_2
import androidx.media3.exoplayer.dash.DashMediaSource
import app.dispatch.CameraController
import app.dispatch.IntHelpers
import camera.SessionController
import capturecore.ImageHandle
import channel.ConnectionManager
import compat.CompatDelegate
import compat.LocaleStorage
import concurrency.WorkQueue
import connectivity.ConnectivityCheck
import connectivity.NetworkTypes
import engine.MediaEngine
import extractor.ExtractingPeriod
import guards.Guard
import java.lang.ref.WeakReference
import labels.StateNames
import lifecycle.ActivityRelauncher
import lifecycle.StopCheckRunnable
import lifecycle.UnregisterCallbacksRunnable
import local.LocalStoreRunner
import local.SchemaMigration
import media.EncoderCore
import oscompat.LocaleListHolder
import oscompat.PlatformLocaleList
import oscompat.VersionCheck
import pipeline.DefaultStageExecutor
import pipeline.Pipeline
import playback.LoadRunner
import processing.OutputNode
import scheduling.QueuedJob
import source.ProgressivePeriod
import speech.RecognitionController
import video.TextureSurfaceOwner
import views.PlatformViewHost

class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The pending runnable is cleared only after it returns, so an exception from it
            // leaves it in place to run again on the next call.
            0 -> { val executor = target as HostActivity.DrawExecutor; val runnable = executor.pendingRunnable; if (runnable != null) { runnable.run(); executor.pendingRunnable = null } }
            2 -> {
                val context = target as Context
                // The locale sync runs only on API 33 and above, and only while the holder service
                // component is not yet enabled. Enabling it at the end means later runs skip
                // straight to setting localesSynced.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val localeList: LocaleListHolder
                        if (VersionCheck.isAtLeastT()) {
                            // Locale service of the first delegate that still has a context
                            var localeManager: Any? = null
                            val iterator = CompatDelegate.activeDelegates.ElementIterator()
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as CompatDelegate? ?: continue
                                val delegateContext = delegate.findContext()
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            // If no live delegate had a context, or the service lookup returned
                            // null, the list is EMPTY and the stored tags below are applied.
                            localeList = if (localeManager != null) LocaleListHolder(PlatformLocaleList(CompatDelegate.LocaleManagerAccess.getLocales(localeManager))) else LocaleListHolder.EMPTY
                        } else {
                            localeList = CompatDelegate.requestedLocales ?: LocaleListHolder.EMPTY
                        }
                        // Stored tags are pushed to the platform only when it reports no locales,
                        // so a non-empty platform list is never overwritten. A missing locale
                        // service skips the write, but the component is still enabled.
                        if (localeList.locales.isEmpty()) {
                            val tags = LocaleStorage.readLocales(context)
                            val localeService = context.getSystemService("locale")
                            if (localeService != null) {
                                CompatDelegate.LocaleManagerAccess.setLocales(localeService, CompatDelegate.LocaleTags.parse(tags))
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every run, including below API 33 and when the component was already
                // enabled.
                CompatDelegate.localesSynced = true
            }
            3 -> { (target as Toolbar).k() }
            4 -> { SessionController.closeSession(target as SessionController) }
            5 -> { (target as f_2).a() }
            // Only an owner whose state equals 2 is reopened; in any other state the task does
            // nothing.
            7 -> { val task = target as CameraController.OpenTask; if (task.owner.state == 2) { task.owner.tryOpen(false) } }
            8 -> { (target as ImageHandle).close() }
            // Once a node is marked closed, as TaskRunnable kind 9 does, the refresh is skipped.
            9 -> { val node = target as OutputNode; if (!node.closed) { node.refresh() } }
            10 -> {
                val encoder = target as EncoderCore
                // The branch is chosen on the value returned by IntHelpers.decrementChecked, not
                // on the raw state. Results 6 and 8 do nothing, and any result outside 0 to 8
                // throws with the raw state's name from StateNames.
                when (IntHelpers.decrementChecked(encoder.state)) {
                    0, 1, 2, 7 -> { encoder.signalStop() }
                    3, 4, 5 -> { encoder.setState(7) }
                    6, 8 -> { }
                    else -> throw IllegalStateException("Unknown state: " + StateNames.nameOf(encoder.state))
                }
            }
            11 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = false
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate()
                        recreated = true
                    } else {
                        // Before API 28 the relaunch goes through ActivityThread by reflection; any failure falls back to recreate()
                        val relaunchNeeded = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                        val requestRelaunch = ActivityRelauncher.requestRelaunchMethod
                        // Since && binds tighter than ||, the reflective path is skipped in two
                        // cases: on API 26 or 27 when the relaunch method is missing, or when both
                        // performStop methods are missing. Either case goes straight to the
                        // recreate() fallback.
                        if (!(relaunchNeeded && requestRelaunch == null || ActivityRelauncher.performStopMethod == null && ActivityRelauncher.performStopLegacyMethod == null)) {
                            try {
                                val token = ActivityRelauncher.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRelauncher.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityRelauncher.LifecycleCheckCallbacks(activity)
                                        // The lifecycle callbacks are registered and the stop
                                        // check is posted before the relaunch starts, so both are
                                        // in place while it runs.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRelauncher.mainHandler
                                        handler.post(StopCheckRunnable(callbacks, token))
                                        try {
                                            // Only API 26 and 27 invoke requestRelaunch on the
                                            // ActivityThread with the token; other levels below 28
                                            // call recreate() while the callbacks are registered.
                                            if (relaunchNeeded) {
                                                requestRelaunch!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Unregistering is posted from finally, so it happens
                                            // even when the reflective call throws, and it is
                                            // queued on the same handler after the stop check.
                                            handler.post(UnregisterCallbacksRunnable(application, callbacks))
                                        }
                                        recreated = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // handled by the recreate() fallback below
                            }
                        }
                    }
                    // Fallback for every case that did not complete the reflective path: missing
                    // methods, a null token or activity thread, or any Throwable.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            12 -> { Guard.verify(target); throw NullPointerException() }
            13 -> { (target as DashMediaSource).D() }
            14 -> { (target as LoadRunner.Job).finish() }
            15 -> { val period = target as ProgressivePeriod; if (!period.released) period.callback.onContinueLoadingRequested(period) }
            16 -> { val controller = target as RecognitionController; val recognizer = controller.recognizer; if (recognizer != null) recognizer.cancel() }
            17 -> { (target as QueuedJob).process() }
            18 -> { (target as MediaEngine).refresh() }
            // The flag is set before maybeFinishPrepare so that call sees the prepare request.
            19 -> { val period = target as ExtractingPeriod; period.prepareRequested = true; period.maybeFinishPrepare() }
            20 -> { (target as HandlerThread).quit() }
            // Listeners hear of the release only when a Surface exists. The texture is released
            // before the surface, and both fields are nulled, so a second run finds only nulls and
            // does nothing.
            21 -> { val owner = target as TextureSurfaceOwner; val surface = owner.surface; if (surface != null) { for (listener in owner.listeners) { listener.onSurfaceReleased() } }; owner.surfaceTexture?.release(); surface?.release(); owner.surfaceTexture = null; owner.surface = null }
            22 -> { (target as LocalStoreRunner).scheduler.shutdown() }
            23 -> {
                val db = (target as SchemaMigration).db
                // This is a plain CREATE TABLE, so it runs once per database: SQLite throws if
                // document_overlays already exists. The primary key makes uid, collection_path and
                // document_id unique together.
                db.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))")
                db.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)")
                db.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)")
            }
            // verifyOnQueue runs first. The task runs only while scheduledFuture is set, and it is
            // marked done before it runs.
            24 -> { val delayedTask = target as WorkQueue.DelayedTask; delayedTask.owner.verifyOnQueue(); if (delayedTask.scheduledFuture != null) { delayedTask.markDone(); delayedTask.task.run() } }
            25 -> { (target as ConnectionManager).reconnect(false) }
            26 -> { val task = target as com.google.firebase.storage.x_2; try { task.l() } finally { task.b() } }
            // Reports to the sink the network type derived from the capabilities of the current
            // active network.
            27 -> { val check = target as ConnectivityCheck; val sink = check.sink; val manager = check.connectivity.manager; sink.success(NetworkTypes.fromCapabilities(manager.getNetworkCapabilities(manager.activeNetwork))) }
            28 -> { (target as PlatformViewHost).invalidate() }
            else -> { val pipeline = (target as Pipeline.StartTask).owner; val executor = pipeline.executor; val stage = pipeline.Stage(); (executor as DefaultStageExecutor).submit(stage) }
        }
    }
}
