package unnamed

import android.util.Log

/** Callback of a linked output: the output goes to the owner's surface callback; a failure is logged. */
class FlowRetry(val owner: SurfaceGraphBuilder, val edge: OutputEdge, val kind: Byte, val retried: Boolean) {
    fun onSuccess(output: Any?) {
        (owner.surface as Function1<Any?, Any?>).invoke(output)
    }

    fun onFailure(failure: Throwable) {
        Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface.", failure)
    }
}
