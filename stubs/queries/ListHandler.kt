// Stand-in for the query library's list callback, handed in by its caller.
package queries

fun interface ListHandler {
    fun handle(list: List<*>): Any
}
