// Stand-in for the camera library's main-thread check; the work is k0.n_2's.
package threads

object Threads { fun checkMainThread() = k0.n_2.a() }
