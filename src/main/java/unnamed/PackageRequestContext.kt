package unnamed

import android.content.pm.PackageManager
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object PackageRequestContext {
    /**
     * The package's icon through loadIcon. Returns COROUTINE_SUSPENDED while it loads; the
     * continuation gets the icon's path.
     */
    @JvmStatic
    fun lookup(pm: PackageManager, packageName: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { loadIcon(pm, packageName) }.startCoroutineUninterceptedOrReturn(continuation)
}
