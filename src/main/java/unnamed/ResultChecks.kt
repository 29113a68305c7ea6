package unnamed

/** A raw result is either a value or a failed kotlin.Result (see ResumableImpl.resumeWith). */
object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) {
            result.exceptionOrNull()?.let { throw it }
        }
    }
}
