// Stand-in for the camera library's surface result (result code and surface).
package e0

open class i_2(val a: Int, val b: android.view.Surface)
