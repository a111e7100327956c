// Stand-in for the camera library's image-capture request holder and its request list.
package g0

open class a0_2(@JvmField var f: Any?)

open class k0_2 {
    @JvmField val e: MutableList<b0_2> = ArrayList()
}
