/*
 * A single-method interface that takes a byte array, a start and a length, and returns a byte
 * array.
 */
package unnamed

interface ByteRangeCopier {
    fun copyRange(bs: ByteArray, start: Int, length: Int): ByteArray
}
