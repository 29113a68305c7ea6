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
                // Kind 0 turns any exception from subject.i, including a failed cast to StoreResult, into
                // a StoreFailure result instead of throwing.
                val result: StoreResult = try {
                    subject.i(flag) as StoreResult
                } catch (e: Throwable) {
                    var count = started
                    if (flag) {
                        count = subject.d().a()
                    }
                    StoreFailure(e, count)
                }
                FlaggedStoreResult(result, flag)
            }
            else -> {
                val value = (subject.e0.value as AnsweringState).a(StateRequest(3, null))
                var count = started
                if (flag) {
                    count = subject.d().a()
                }
                // A null value hashes to 0.
                HashedState(value, value?.hashCode() ?: 0, count)
            }
        }
    }
}
