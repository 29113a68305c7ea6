package unnamed

class BooleanSuspendLambda(
    private val kind    : Byte,
    private val subject : wr,
    // count reported when the flag is not set
    private val started : Int
) {
    suspend operator fun invoke(flag: Boolean): Any {
        return when (kind.toInt()) {
            0 -> {
                // Kind 0 turns any exception from subject.i, including a failed cast to u81, into
                // a uw0 result instead of throwing.
                val result: u81 = try {
                    subject.i(flag) as u81
                } catch (e: Throwable) {
                    var count = started
                    if (flag) {
                        count = subject.d().a()
                    }
                    uw0(e, count)
                }
                ms0(result, flag)
            }
            else -> {
                val value = (subject.e0.value as s20).a(gr(3, null))
                var count = started
                if (flag) {
                    count = subject.d().a()
                }
                // A null value hashes to 0.
                wq(value, value?.hashCode() ?: 0, count)
            }
        }
    }
}
