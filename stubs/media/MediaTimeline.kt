// Stand-in for the media library's timeline (period uid -> its offset in the window, us) and value check.
package media

open class MediaTimeline(@JvmField val periods: Map<Any?, Long>) {
    fun isEmpty() = periods.isEmpty()

    fun getPeriodByUid(uid: Any?, period: Period): Period {
        period.positionInWindowUs = periods.getValue(uid)
        return period
    }

    class Period { @JvmField var positionInWindowUs = 0L }
}

object MediaChecks {
    @JvmStatic fun requireValue(value: Any?) = errors.Errors.report(value)
}
