// Stand-in for the media library's seek map.
package h4

interface c0_2 {
    fun f(): Long
    fun d(): Boolean

    open class b_2(private val durationUs: Long) : c0_2 {
        override fun f() = durationUs
        override fun d() = false
    }
}
