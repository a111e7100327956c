// Stand-in for the library's exception-routing runner; it keeps the errors handed to it.
package handling

class ExceptionHandler {
    @JvmField val errors = ArrayList<Exception>()

    fun handleError(e: Exception) { errors.add(e) }

    open class Wrapper

    class Callback(@JvmField val owner: ExceptionHandler) : Wrapper()
}
