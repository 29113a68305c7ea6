package unnamed

/** Frame of a TransformWrapper.emit; resuming re-enters emit with the result. */
abstract class KeyFrame(private val owner: TransformWrapper, completion: Resumable) : ResumableImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
