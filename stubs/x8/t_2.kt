// Stand-in for the media library's seek map (second library copy).
package x8

interface t_2 {
    fun f(): Long
    fun d(): Boolean

    open class b_2(private val durationUs: Long) : t_2 {
        override fun f() = durationUs
        override fun d() = false
    }
}
