/*
 * Acquires a camera graph session and asks its controller to lock 3A with the given AF, AE and AWB
 * regions, lock mode, cancel parameters and timeout, then returns the MeteringResult. The state
 * byte tracks the two suspension points: 0 is a first run, 1 resumes after acquireSession, and 2
 * resumes after lock3A. Inputs are copied into fields before the first suspension so state 1 can
 * restore them. Once the session is acquired it is closed on every exit, with the failure as the
 * cause when there is one, and a CancellationException yields ProxyHandle.SESSION_UNAVAILABLE.
 */
package unnamed

import android.util.Log

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FocusAndMeteringCoroutine(
    val graph: ProxyHandle,
    val afRegionList: List<Any?>?,
    val aeRegionList: List<Any?>?,
    val awbRegionList: List<Any?>?,
    val controlInput: LockMode?,
    val cancelParams: NodeHolder?,
    val timeoutMillis: Long,
    completion: Continuation<Any?>,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * Holds the AF region list while waiting in state 1, then the acquired session while waiting
     * in state 2.
     */
    var resource: Any? = null
    var aeRegions: List<Any?>? = null
    var awbRegions: List<Any?>? = null
    var controlOutput: LockMode? = null
    var inputParams: NodeHolder? = null
    var delayMillis: Long = 0L
    var state: Byte = 0

    /**
     * Every call runs a new instance built from the constructor values, starting in state 0.
     */
    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<Any?>
        val params = cancelParams
        val timeout = timeoutMillis
        return FocusAndMeteringCoroutine(graph, afRegionList, aeRegionList, awbRegionList, controlInput, params, timeout, completion)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val tag = "CXCP"
        val suspended = COROUTINE_SUSPENDED
        val label = this.state.toInt()
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            if (CameraLogger.isDebugEnabled(tag)) {
                Log.d(tag, "UseCaseCameraRequestControlImpl#startFocusAndMeteringAsync")
            }
        } else if (label != 1 && label != 2) {
            IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            val closeable: AutoCloseable
            val lockResult: Any?
            if (label == 2) {
                closeable = resource as AutoCloseable
                lockResult = try {
                    ResultChecks.throwOnFailure(result)
                    result
                } catch (e: Throwable) {
                    CloseableUtils.closeFinally(closeable, e)
                    throw e
                }
            } else {
                var list: List<Any?>?
                var aeRegions: List<Any?>?
                var awbRegions: List<Any?>?
                val control: LockMode?
                var params: NodeHolder?
                val delay: Long
                val acquired: Any?
                if (label == 1) {
                    // Restores the inputs saved before acquireSession suspended; result now holds
                    // the session.
                    delay = this.delayMillis
                    params = this.inputParams
                    control = this.controlOutput
                    awbRegions = this.awbRegions
                    aeRegions = this.aeRegions
                    list = resource as List<Any?>?
                    ResultChecks.throwOnFailure(result)
                    acquired = result
                } else {
                    list = afRegionList
                    aeRegions = aeRegionList
                    awbRegions = awbRegionList
                    control = controlInput
                    params = cancelParams
                    delay = timeoutMillis
                    val handle = graph.graphSource.obtain()
                    // resource is free until the session exists, so it carries the AF list across
                    // the first suspension.
                    resource = list
                    this.aeRegions = aeRegions
                    this.awbRegions = awbRegions
                    this.controlOutput = control
                    this.inputParams = params
                    this.delayMillis = delay
                    this.state = 1
                    acquired = handle.acquireSession(this)
                    if (acquired === suspended) {
                        return suspended
                    }
                }
                closeable = acquired as AutoCloseable
                lockResult = try {
                    val session = closeable as GraphSession
                    // Storing the session in resource and clearing the other fields prepares for
                    // suspension in lock3A, after which only the session is needed.
                    resource = closeable
                    this.aeRegions = null
                    this.awbRegions = null
                    this.controlOutput = null
                    this.inputParams = null
                    this.state = 2
                    // inlined default-argument mask; none of these bits are set
                    if ((0x1c07 and 8) != 0) {
                        list = null
                    }
                    if ((0x1c07 and 0x10) != 0) {
                        aeRegions = null
                    }
                    if ((0x1c07 and 0x20) != 0) {
                        awbRegions = null
                    }
                    if ((0x1c07 and 0x200) != 0) {
                        params = null
                    }
                    // On a closed session lock3A is not called: the state is reported and the
                    // value is null.
                    val value = if (!session.closedState.isClosed()) {
                        // delay is passed in two argument positions.
                        session.controller.lock3A(list, aeRegions, awbRegions, null, control, null, params, null, 60, delay, delay, this)
                    } else {
                        IllegalStateReporter.raiseFor(session, " after close.", "Cannot call lock3A on ")
                        null
                    }
                    // If lock3A suspends, the session stays open; it is closed after the state-2
                    // resume.
                    if (value === suspended) {
                        return suspended
                    }
                    value
                } catch (e: Throwable) {
                    CloseableUtils.closeFinally(closeable, e)
                    throw e
                }
            }
            // A failed cast to MeteringResult also closes the session with the exception as the
            // cause.
            val meteringResult = try {
                lockResult as MeteringResult?
            } catch (e: Throwable) {
                CloseableUtils.closeFinally(closeable, e)
                throw e
            }
            // On a normal exit the session is closed with no cause before the result is returned.
            CloseableUtils.closeFinally(closeable, null)
            return meteringResult
        } catch (exc: CancellationException) {
            if (CameraLogger.isDebugEnabled(tag)) {
                Log.d(tag, "Cannot acquire the CameraGraph.Session", exc)
            }
            // Cancellation while acquiring or using the session is turned into SESSION_UNAVAILABLE
            // rather than rethrown.
            return ProxyHandle.SESSION_UNAVAILABLE
        }
    }
}
