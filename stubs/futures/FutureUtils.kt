// Stand-in for the futures library's transform.
package futures

import h1.b_2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FutureUtils {
    /** A future of function(input's value), computed on executor; input's failure passes through. */
    fun transform(input: ld.d_2<*>, function: (Any?) -> Any?, executor: Executor): ld.d_2<Any?> = b_2.a { c ->
        val out = c as b_2.a_2<Any?>
        input.addListener({
            try { out.b(function(input.get())) } catch (e: Exception) { out.d((e as? ExecutionException)?.cause ?: e) }
        }, executor)
        "transform"
    }
}
