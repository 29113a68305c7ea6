package unnamed

/** Frame of SurfaceGraphBuilder.collect: resuming it re-enters collect with the stored result. */
class CollectContinuation(val builder: SurfaceGraphBuilder, completion: Resumable?) : ResumableImpl(completion) {
    var label = 0
    var result: Any? = null
    var lastSize = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return builder.collect(this)
    }
}
