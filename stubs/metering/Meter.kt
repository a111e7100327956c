// Stand-in for a meter (its sensor timestamp) and its samples.
package metering

class Meter {
    @JvmField var sensor = 0L

    class Sample(@JvmField val owner: Meter) : tracking.Tracker.Callback
}
