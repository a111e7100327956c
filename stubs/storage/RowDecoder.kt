// Stand-in for the storage library's row decoder, handed in by its caller.
package storage

fun interface RowDecoder {
    fun decode(key: Int, bytes: ByteArray?): Any
}
