package unnamed

import kotlinx.coroutines.isActive

object i92 {
    /** Whether [scope] is still active. */
    @JvmStatic
    fun d(scope: ContextScope): Boolean = scope.isActive
}
