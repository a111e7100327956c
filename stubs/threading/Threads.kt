// Stand-in for the library's main-thread check; the work is k0.n_2's.
package threading

object Threads { fun checkMainThread() = k0.n_2.a() }
