// Stand-in for Firestore's sync client pieces: its worker and the transaction retry loop.
package sync

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.function.Function

open class SyncClient(val worker: ExecutorService)

class PendingTransaction(val datastore: Any?)

open class TransactionRetrier<T>(
    val remote: Remote,
    val queue: Queue,
    val updateFunction: Function<PendingTransaction, Any?>,
) {
    val result = TaskCompletionSource<T>()

    class Remote(val datastore: Any?)
    class Queue(val executor: Executor)
}

// Kind 0: hands the attempt's outcome to the retrier's result.
class TransactionCompletion(val kind: Int, val retrier: TransactionRetrier<*>, val transaction: PendingTransaction) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val result = retrier.result as TaskCompletionSource<Any?>
        if (task.isSuccessful) result.setResult(task.result) else result.setException(task.exception)
    }
}
