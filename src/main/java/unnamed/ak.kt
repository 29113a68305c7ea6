package unnamed

interface ak {
    fun a(bs: ByteArray, start: Int, length: Int): ByteArray
}
