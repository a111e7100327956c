// Stand-in for the library's one-argument function type.
package functions

fun interface Transformer {
    fun apply(x: Any?): Any?
}
