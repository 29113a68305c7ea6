package unnamed

import android.content.pm.PackageManager
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PackageRequestContext {
    /**
     * Looks the package up on the IO dispatcher: its PackageInfo, or null when it is not installed.
     * Returns COROUTINE_SUSPENDED while the lookup runs; the continuation gets the answer.
     */
    @JvmStatic
    fun lookup(pm: PackageManager, packageName: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend {
            withContext(Dispatchers.IO) {
                try {
                    pm.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            }
        }.startCoroutineUninterceptedOrReturn(continuation)
}
