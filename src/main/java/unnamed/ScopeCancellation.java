/*
 * Cancels a ContextScope through kotlinx's CoroutineScope cancel with no cause; the class cannot
 * be instantiated.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeCancellation {
    private ScopeCancellation() {
    }

    public static void cancel(ContextScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
