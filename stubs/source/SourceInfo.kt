// Stand-in for the media library's media-source info and its period id (a y3.x_2.b_2).
package source

class SourceInfo {
    data class PeriodId(@JvmField val periodUid: Any, @JvmField val adGroupIndex: Int = -1) : y3.x_2.b_2(periodUid) {
        fun isAd() = adGroupIndex != -1
    }
}
