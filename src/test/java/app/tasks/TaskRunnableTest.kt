/*
 * Checks, under Robolectric, that TaskRunnable performs a different action on its target for each
 * id from 0 to 26, and a fallback for any other id. Each test builds a target and runs a fresh
 * TaskRunnable on the test thread through run. It then asserts on the target's state or on the
 * values its callbacks add to got. The migration tests first fill the in-memory db through sql, so
 * the tables exist before the run.
 */
package app.tasks

import analytics.AnalyticsCollector
import android.database.DatabaseUtils
import android.os.Process
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.TaskCompletionSource
import dispatch.DeviceController
import local.SchemaUpgrade
import metadata.KeyValueMetadata
import remote.StreamState
import subscriptions.SubscriptionRegistry
import sync.TransactionRetrier
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    /**
     * Values added by target callbacks; tests compare it to an exact list, so each expected action
     * must add exactly once.
     */
    private val got = ArrayList<Any?>()
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * A null path gives an in-memory SQLite database, and JUnit makes a new test instance per
     * test, so tables never carry over between tests.
     */
    private val db = android.database.sqlite.SQLiteDatabase.create(null)

    /**
     * A new TaskRunnable is built per call, so tests that run twice check state kept by the
     * target, not by the runnable.
     */
    private fun run(i: Any, id: Int) = TaskRunnable(i, id).run()
    private fun sql(vararg s: String) = s.forEach(db::execSQL)

    /**
     * The second Toolbar has a null h0, and running it must not throw.
     */
    @Test fun id0CollapsesActionView() {
        val item = Toolbar.ExpandedItem()
        run(Toolbar().apply { h0 = Toolbar.MenuPresenter().apply { b = item } }, 0)
        run(Toolbar(), 0)
        assertFalse(item.expanded)
    }

    @Test fun id1PerformsPendingAction() {
        run(pending.PendingAction { got += 1 }, 1)
        assertEquals(listOf(1), got)
    }

    @Test fun id2DispatchesHeldAction() {
        run(compat.CallbackHolder.Entry { got += 2 }, 2)
        assertEquals(listOf(2), got)
    }

    /**
     * got + r.pending appends pending after the run, so [3, null] means one retry and a cleared
     * pending; a leftover value would give [3, "p"].
     */
    @Test fun id3ClearsPendingThenRetries() {
        val r = retry.RetryingRequest { got += 3 }.apply { pending = "p" }
        run(r, 3)
        assertEquals(listOf(3, null), got + r.pending)
    }

    /**
     * State 4 must become 5 and state 3 must stay 3, so the listener acts only from state 4.
     */
    @Test fun id4ReopensOnlyFromState4() {
        val d = listOf(DeviceController(4), DeviceController(3))
        d.forEach { run(DeviceController.StateListener(it), 4) }
        assertEquals(listOf(5, 3), d.map { it.state })
    }

    @Test fun id5Cancels() = assertTrue(futures.CancellableFuture().also { run(it, 5) }.isCancelled)

    @Test fun id6RunsAtAudioPriority() {
        run(Runnable { got += Process.getThreadPriority(Process.myTid()) }, 6)
        assertEquals(listOf(Process.THREAD_PRIORITY_AUDIO), got)
    }

    @Test fun id7Completes() = assertEquals(0, completion.CompletionTask().also { run(it, 7) }.count)

    @Test fun id8CompletesSession() = assertTrue(session.Session().also { run(it, 8) }.completer.isDone)

    @Test fun id9HidesViews() {
        val v = View(ctx)
        run(arrayListOf(v), 9)
        assertEquals(View.INVISIBLE, v.visibility)
    }

    /**
     * lastC starts null, so false proves that C(false) was called rather than nothing running.
     */
    @Test fun id10Steps() = assertEquals(false, androidx.media3.exoplayer.dash.DashMediaSource().also { run(it, 10) }.lastC)

    @Test fun id11CompletesResult() = assertTrue(results.ResultFuture().also { run(it, 11) }.isDone)

    @Test fun id12Releases() = assertTrue(playback.PlayerSession().also { run(it, 12) }.released)

    /**
     * got[0] fails by index if nothing arrived, and by cast if something other than a
     * WindowLayoutInfo did.
     */
    @Test fun id13ReportsEmptyLayout() {
        run(androidx.core.util.Consumer<Any> { got += it }, 13)
        assertEquals(emptyList<Any>(), (got[0] as androidx.window.layout.WindowLayoutInfo).displayFeatures)
    }

    /**
     * b holds a listener that is not an observer, added through an unchecked cast; the run must
     * throw ClassCastException rather than skip it.
     */
    @Test fun id14SendsEventToObserversThenReleases() {
        val a = AnalyticsCollector().apply { listeners.add(object : app.player.analytics.PlaybackObserver {}) }
        run(a, 14)
        assertTrue(a.listeners.released)
        val b = AnalyticsCollector().apply { (listeners as app.media.ListenerQueue<Any>).add(Any()) }
        assertThrows(ClassCastException::class.java) { run(b, 14) }
    }

    /**
     * The second run must do nothing: the listener gets "k" once, and the subscription leaves the
     * active set and is closed.
     */
    @Test fun id15ClosesSubscriptionOnce() {
        val r = SubscriptionRegistry()
        val s = SubscriptionRegistry.Subscription(r, "k", SubscriptionRegistry.Listener { got += it })
        r.active += s
        run(s, 15)
        run(s, 15)
        assertEquals(listOf("k"), got)
        assertTrue(r.active.isEmpty() && s.closed)
    }

    /**
     * The loader passes itself to the callback, so [l] means exactly one request, made before
     * released was set.
     */
    @Test fun id16RequestsLoadUnlessReleased() {
        val l = media.MediaLoader { got += it }
        run(l, 16)
        l.released = true
        run(l, 16)
        assertEquals(listOf(l), got)
    }

    /**
     * The first run must write (s, {a=b}, true) and clear the mark, so the second run writes
     * nothing.
     */
    @Test fun id17WritesMarkedKeysOnce() {
        val p = KeyValueMetadata.PendingKeys(KeyValueMetadata("s") { s, k, i -> got.add(listOf(s, k, i)) }, true)
        p.entries.reference.values["a"] = "b"
        p.entries.set(p.entries.reference, true)
        run(p, 17)
        run(p, 17)
        assertEquals(listOf(listOf("s", mapOf("a" to "b"), true)), got)
    }

    @Test fun id18RemovesRegistration() {
        run(registrations.Registration { got += 18 }, 18)
        assertEquals(listOf(18), got)
    }

    @Test fun id19ShutsDownWorker() =
        assertTrue(sync.SyncClient(java.util.concurrent.Executors.newSingleThreadExecutor()).also { run(it, 19) }.worker.isShutdown)

    /**
     * The queue runs work at once on the caller and the attempt returns an already completed task,
     * so "ds" is there as soon as run returns.
     */
    @Test fun id20RunsAttemptOnTask() {
        val r = TransactionRetrier<Any?>(TransactionRetrier.Remote("ds"), TransactionRetrier.Queue { it.run() }) { tx ->
            TaskCompletionSource<Any?>().apply { setResult(tx.datastore) }.task
        }
        run(r, 20)
        assertEquals("ds", r.result.task.result)
    }

    /**
     * Seeds one BUILD_OVERLAYS marker, user u with a batch 1 mutation on d, and d's contents
     * x'01'. The run must copy x'01' into u's overlay for d, then delete the marker.
     */
    @Test fun id21BuildsOverlaysThenDropsMarker() {
        sql("CREATE TABLE data_migrations(migration_name)", "CREATE TABLE mutation_queues(uid)",
            "CREATE TABLE document_mutations(uid, path, batch_id)", "CREATE TABLE remote_documents(path, contents)",
            "INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')", "INSERT INTO mutation_queues VALUES ('u')",
            "INSERT INTO document_mutations VALUES ('u', 'd', 1)", "INSERT INTO remote_documents VALUES ('d', x'01')")
        val p = local.Persistence(db)
        run(local.OverlayMigration(p), 21)
        assertArrayEquals(byteArrayOf(1), p.overlays["u"]!!.overlays["d"] as ByteArray)
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "data_migrations"))
    }

    /**
     * A second upgrade on the same database must throw SQLException, so each database is upgraded
     * only once.
     */
    @Test fun id22CreatesIndexSchemaOnce() {
        sql("CREATE TABLE remote_documents(read_time_seconds, read_time_nanos)")
        run(SchemaUpgrade(db), 22)
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "index_entries"))
        assertThrows(android.database.SQLException::class.java) { run(SchemaUpgrade(db), 22) }
    }

    /**
     * The exact message is checked, and only from Backoff does the run move the stream to
     * Starting.
     */
    @Test fun id23RestartsFromBackoffOnly() {
        val s = remote.RetryingStream()
        val e = assertThrows(IllegalStateException::class.java) { run(s, 23) }
        assertEquals("State should still be backoff but was Initial", e.message)
        s.state = StreamState.Backoff
        run(s, 23)
        assertEquals(StreamState.Starting, s.state)
    }

    @Test fun id24SetsUpNotifications() {
        val m = com.google.firebase.messaging.FirebaseMessaging(ctx, null, true)
        run(m, 24)
        val p = ctx.getSharedPreferences("messaging", 0)
        assertTrue(p.getBoolean("proxy_initialized", false) && p.getBoolean("proxy_enabled", false) && m.f)
    }

    @Test fun id25Switches() = assertFalse(io.flutter.plugin.platform.q_2().also { run(it, 25) }.enabled)

    @Test fun id26Stops() = assertTrue(service.ServiceTask().also { run(it, 26) }.stopped)

    /**
     * Id 99 has no case of its own and takes the fallback. Task.getResult throws on an incomplete
     * task, so the null check also proves that t completed.
     */
    @Test fun otherIdsSendReportsThenComplete() {
        val t = TaskCompletionSource<Any?>()
        run(t, 99)
        assertNull(t.task.result)
        assertTrue(reporting.CrashReporter.getInstance().core.controller.reportAction.task.result)
    }
}
