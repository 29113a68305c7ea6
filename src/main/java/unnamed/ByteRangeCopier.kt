package unnamed

interface ByteRangeCopier {
    fun a(bs: ByteArray, start: Int, length: Int): ByteArray
}
