/*
 * Lets one Runnable class carry many unrelated small jobs. The constructor stores a target object
 * and an integer selector, and run() casts the target to the type that selector expects, then
 * performs that job on it. Nothing is kept between runs beyond these two values, so running the
 * same instance again repeats its job, subject to the target's own guards. Selectors 0 to 26 each
 * map to one job. Every other value, negative ones included, falls to the last branch, which
 * expects a TaskCompletionSource.
 */
package app.tasks

import analytics.AnalyticsCollector
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Consumer
import androidx.fragment.app.d0_2
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.window.layout.WindowLayoutInfo
import auth.UserKey
import checks.Assertions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import compat.CallbackCompat
import compat.CallbackHolder
import completion.CompletionTask
import app.dispatch.CallbackDispatcher
import dispatch.DeviceController
import futures.CancellableFuture
import io.flutter.plugin.platform.q_2
import local.DocumentsView
import local.FlagRowReader
import local.OverlayMigration
import local.SchemaUpgrade
import local.UidRowReader
import media.MediaLoader
import messaging.NotificationPreferences
import messaging.NotificationProxy
import metadata.KeyValueMetadata
import pending.PendingAction
import playback.PlayerSession
import registrations.Registration
import remote.RetryingStream
import remote.StreamState
import reporting.CrashReporter
import results.ResultFuture
import retry.RetryingRequest
import service.ServiceTask
import session.Session
import subscriptions.SubscriptionRegistry
import sync.PendingTransaction
import sync.SyncClient
import sync.TransactionCompletion
import sync.TransactionRetrier
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/** Runs one of several small actions on [instance], picked by [id]. */
class TaskRunnable(val instance: Any, val id: Int) : Runnable {
    override fun run() {
        // A target whose class does not match the selector throws ClassCastException from run().
        // For the generic casts, only the raw class is checked.
        when (id) {
            0 -> {
                (instance as Toolbar).h0?.b?.collapseActionView()
            }


            1 -> (instance as PendingAction).perform()
            2 -> {
                val action = (instance as CallbackHolder.Entry).action
                CallbackCompat.dispatch(action)
            }

            3 -> {
                val request = instance as RetryingRequest
                request.pending = null
                // pending is cleared first, so it is already null by the time retry() runs.
                request.retry()
            }

            4 -> {
                val task = instance as DeviceController.StateListener
                val outer = task.outer
                // The reopen attempt happens only when the outer state is exactly 4. In any other
                // state this job does nothing.
                if (outer.state == 4) {
                    outer.tryOpen()
                }
            }

            5 -> {
                (instance as CancellableFuture).cancel(true)
            }

            6 -> {
                val runner = instance as Runnable
                // The thread's priority is raised before the wrapped runnable runs and is not
                // restored afterwards. It therefore stays raised for whatever this thread runs
                // next.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO)
                runner.run()
            }

            7 -> {
                val future = instance as CompletionTask
                future.complete()
            }

            8 -> {
                val session = instance as Session
                session.completer.set(null)
            }

            9 -> {
                val transitioningViews = instance as ArrayList<View>
                d0_2.a(4, transitioningViews)
            }

            10 -> {
                val task = instance as DashMediaSource
                task.C(false)
            }

            11 -> {
                val task = instance as ResultFuture
                task.set(null)
            }

            12 -> {
                val task = instance as PlayerSession
                task.released = true
            }

            13 -> {
                val emitter = instance as Consumer<Any>
                emitter.accept(WindowLayoutInfo(emptyList()))
            }


            14 -> {
                val task = instance as AnalyticsCollector
                // One event time is read and shared by the event and its dispatcher, so both carry
                // the same timestamp.
                val source = task.currentEventTime()
                task.sendEvent(
                    source,
                    1028,
                    CallbackDispatcher(source, 11)
                )
                // Listeners are released only after the event above has been sent.
                task.listeners.release()
            }

            15 -> {
                val task = instance as SubscriptionRegistry.Subscription

                // The closed check stops a second run from notifying the listener again. closed is
                // set last, so an exception from onClosed or remove leaves the subscription open
                // for a later run.
                if (!task.closed) {
                    task.listener?.onClosed(task.key)
                    task.outer.active.remove(task)
                    task.closed = true
                }
            }

            16 -> {
                val task = instance as MediaLoader

                // A released loader gets no load request.
                if (!task.released) {
                    task.callback.onLoadRequested(task)
                }
            }

            17 -> {
                val task = instance as KeyValueMetadata.PendingKeys
                task.pendingWrite.set(null)
                var pendingWritesForUpload: Map<String, String>? = null

                // The mark on entries is checked and cleared under the task lock, so each mark
                // yields at most one copy. Values changed afterwards are copied only once
                // something marks the entries again.
                synchronized(task) {
                    if (task.entries.isMarked) {
                        val reference = task.entries.reference
                        synchronized(reference) {
                            // The copy is taken under the map's own lock and wrapped as
                            // unmodifiable. The writer thus gets a fixed snapshot that later edits
                            // to reference.values cannot change.
                            pendingWritesForUpload = Collections.unmodifiableMap(
                                HashMap(reference.values)
                            )
                        }
                        task.entries.set(task.entries.reference, false)
                    }
                }

                // The write happens outside both locks. When the mark was not set, nothing is
                // written.
                if (pendingWritesForUpload != null) {
                    val outer = task.outer
                    outer.writer.writeKeys(
                        outer.sessionId,
                        pendingWritesForUpload!!,
                        task.isInternal
                    )
                }
            }
            18 -> (instance as Registration).remove()
            19 -> (instance as SyncClient).worker.shutdown()
            20 -> {
                val task = instance as TransactionRetrier<*>
                // Each run builds a fresh transaction over the remote datastore and passes it to
                // updateFunction. It then attaches a completion listener, on the queue's executor,
                // that receives this runner and the same transaction. A result that is not a Task
                // throws ClassCastException.
                val transaction = PendingTransaction(task.remote.datastore)
                (task.updateFunction.apply(transaction) as Task<*>).addOnCompleteListener(
                    task.queue.executor,
                    TransactionCompletion(0, task, transaction)
                )
            }

            21 -> {
                val task = instance as OverlayMigration
                val exists = arrayOf(false)
                // FlagRowReader writes its finding into exists[0]. The one-element array gives the
                // reader a slot it can set for this block to read.
                task.persistence.query("SELECT migration_name FROM data_migrations").forEach(FlagRowReader(exists, 3))
                if (exists[0]) {
                    val uids: MutableSet<String> = HashSet()
                    // Each user that owns a mutation queue is visited once, since the query is
                    // DISTINCT and the results go into a set.
                    task.persistence.query("SELECT DISTINCT uid FROM mutation_queues").forEach(UidRowReader(uids, 1))
                    for (uid in uids) {
                        val user = UserKey(uid)
                        val queue = task.persistence.mutationQueue(
                            user,
                            task.persistence.indexManager(user)
                        )
                        val allKeys: MutableSet<Any?> = HashSet()
                        // Keys from every batch are merged into one set. For example, batches
                        // {a,b} and {b,c} give {a,b,c}, so document b is recalculated once.
                        for (batch in queue.allBatches()) {
                            allKeys.addAll(batch.keys())
                        }
                        val documentOverlayCache = task.persistence.overlayCache(user)
                        val indexManager = task.persistence.indexManager(user)
                        DocumentsView(
                            task.persistence.documentCache,
                            queue,
                            documentOverlayCache,
                            indexManager
                        ).recalculateOverlays(task.persistence.documentCache.getAll(allKeys))
                    }
                    // The BUILD_OVERLAYS row is deleted only after every user's overlays are
                    // recalculated. An exception midway leaves the row in place for a later run.
                    task.persistence.execute(
                        "DELETE FROM data_migrations WHERE migration_name = ?",
                        "BUILD_OVERLAYS"
                    )
                }
            }

            22 -> {
                val task = instance as SchemaUpgrade
                // These statements have no IF NOT EXISTS, so SQLite throws if the tables or the
                // read_time index already exist. The database must not yet contain them.
                task.db.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))")
                task.db.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))")
                task.db.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))")
                task.db.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)")
            }

            23 -> {
                val task = instance as RetryingStream
                // The stream must still be in Backoff. The %s in the message is filled with the
                // actual state.
                Assertions.assertState(
                    "State should still be backoff but was %s",
                    task.state == StreamState.Backoff,
                    task.state
                )
                // The state is reset to Initial before start(), and the assertion that follows
                // checks that start() left the stream started.
                task.state = StreamState.Initial
                task.start()
                Assertions.assertState("Stream should have started", task.isStarted())
            }

            24 -> {
                val task = instance as FirebaseMessaging
                NotificationProxy.initialize(task.c)
                NotificationPreferences.update(task.c, task.d, task.k())
                if (task.k()) {
                    task.h()
                }
            }

            25 -> (instance as q_2).e(false)
            26 -> (instance as ServiceTask).stop()
            else -> {
                val task = instance as TaskCompletionSource<Any?>
                try {
                    // Any exception thrown while reaching the controller or setting results fails
                    // the task with that exception rather than escaping run().
                    val controller = CrashReporter.getInstance().core.controller
                    controller.reportAction.trySetResult(true)
                    controller.reportsHandled.task
                    task.setResult(null)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
        }
    }
}
