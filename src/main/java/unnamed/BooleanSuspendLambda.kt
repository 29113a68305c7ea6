package unnamed

class BooleanSuspendLambda(
    private val kind    : Byte,
    private val subject : ActorStore,
    // count reported when the flag is not set
    private val started : Int
) {
    suspend operator fun invoke(flag: Boolean): Any {
        return when (kind.toInt()) {
            0 -> {
                // Kind 0 turns any exception from subject.submit, including a failed cast to
                // StoreResult, into a StoreFailure result instead of throwing.
                val result: StoreResult = try {
                    subject.submit(flag) as StoreResult
                } catch (e: Throwable) {
                    var count = started
                    if (flag) {
                        count = subject.counts().count()
                    }
                    StoreFailure(e, count)
                }
                FlaggedStoreResult(result, flag)
            }
            else -> {
                val value = (subject.stateHolder.value as AnsweringState).answer(StateRequest(3, null))
                var count = started
                if (flag) {
                    count = subject.counts().count()
                }
                // A null value hashes to 0.
                HashedState(value, value?.hashCode() ?: 0, count)
            }
        }
    }
}
