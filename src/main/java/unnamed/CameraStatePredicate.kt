package unnamed

/** Tag 0 accepts an open camera; any other tag accepts every state but a pending one. */
class CameraStatePredicate(val arity: Int, completion: Resumable?, val tag: Byte) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean =
        if (tag.toInt() == 0) state is CameraStateOpen else state !is CameraStatePending
}
