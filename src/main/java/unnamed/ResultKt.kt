/*
 * throwOnFailure forwards to ResultChecks, which rethrows the failure carried by a failed Result.
 */
package unnamed

object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultChecks.throwOnFailure(result)
}
