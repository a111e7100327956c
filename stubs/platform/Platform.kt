// Stand-in for the plugin's platform helpers; the work is b8.a_2's.
package platform

object Platform {
    fun executor() = b8.a_2.h()
    fun warn(message: String) = b8.a_2.p(message)
}
