// Stand-in for the local store's runner and its background scheduler.
package local

class LocalStoreRunner {
    val scheduler = Scheduler()

    class Scheduler {
        var running = false
        fun start() { running = true }
        fun shutdown() { running = false }
    }
}
