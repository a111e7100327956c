// Stand-in for a sensor timestamp tracker and its callback.
package tracking

class Tracker(@JvmField val timestamp: Long) {
    interface Callback
}
