// Stand-in for a listener registration that can be removed.
package registrations

fun interface Registration {
    fun remove()
}
