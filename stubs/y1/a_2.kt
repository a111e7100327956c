// Stand-in for the camera library's consumer.
package y1

fun interface a_2<T> {
    fun accept(value: T)
}
