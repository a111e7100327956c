// Stand-in for the camera library's buffer provider states.
package y0

interface c_2 {
    enum class a_2 { ACTIVE, INACTIVE }
}
