// Stand-in for camera-core classes c_2 (a value handed on under a lock) and f_2.
package androidx.camera.core

class c_2(val consumer: (Any) -> Unit) {
    val u = Any()
    var w: Any? = null
    var v: Any? = null

    fun f(p: Any) = consumer(p)
}

class f_2 {
    var aCalls = 0
    fun a() { aCalls++ }
}
