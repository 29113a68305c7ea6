/*
 * Runs one of four suspending camera actions, chosen by the variant byte: a package lookup using
 * the "packageName" argument, waiting for a torch controller's pending value, releasing a camera
 * resource, or acquiring a graph session and turning on the torch. invoke binds a fresh instance
 * with the same target and variant to the caller's continuation and starts it with Unit. Each body
 * has one suspension point, and the started flag records that it has been passed, so a resumed
 * call checks the result instead of redoing the work. In the session body, a CancellationException
 * becomes ProxyHandle.SESSION_UNAVAILABLE.
 */
package unnamed

import android.content.pm.PackageManager
import android.util.Log

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * target is cast differently per variant: 0 expects MethodArguments, 1 TorchController, 2
 * CameraRelease, and any other value ProxyHandle.
 */
class CameraControlCoroutine(
    val target: Any?,
    completion: Continuation<Any?>,
    val variant: Byte,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    /**
     * Set just before the suspending call, so a resume after suspension takes the branch that only
     * checks the delivered result.
     */
    var started: Boolean = false

    /**
     * Each call builds a new instance, so this object's started flag is never touched; p1 must be
     * the Continuation that receives the final value.
     */
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        val completion = p1 as Continuation<Any?>
        return when (variant.toInt()) {
            0 -> CameraControlCoroutine(target as MethodArguments?, completion, 0).invokeSuspend(Unit)
            1 -> CameraControlCoroutine(target as TorchController?, completion, 1).invokeSuspend(Unit)
            2 -> CameraControlCoroutine(target as CameraRelease?, completion, 2).invokeSuspend(Unit)
            else -> CameraControlCoroutine(target as ProxyHandle?, completion, 3).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Log tag used only by the session body for its debug messages.
        val tag = "CXCP"
        var current = result
        val target = this.target
        var outcome: Any? = null
        when (variant.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(current)
                    } else {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        current = null
                    }
                } else {
                    ResultChecks.throwOnFailure(current)
                    // A missing packageName argument becomes an empty string, so lookup always
                    // receives a non-null name.
                    val name = (target as MethodArguments).argument("packageName") as String?
                    val packageName: String = name ?: ""
                    val pkgMgr: PackageManager = AppHolder.application().packageManager
                    this.started = true
                    // lookup returns either its value or COROUTINE_SUSPENDED, and both are
                    // returned unchanged; after a resume, the delivered value is returned instead.
                    current = PackageRequestContext.lookup(pkgMgr, packageName, this)
                    if (current === suspended) {
                        current = suspended
                    }
                }
                return current
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                    ResultChecks.throwOnFailure(current)
                } else {
                    ResultChecks.throwOnFailure(current)
                    val controller = target as TorchController
                    this.started = true
                    // Only completion matters: whatever await yields, this body finishes with
                    // Unit.
                    val pending = controller.pending.await(this)
                    if ((if (pending !== suspended) Unit else pending) === suspended) {
                        return suspended
                    }
                }
                outcome = Unit
                return outcome
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(current)
                    } else {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        current = null
                    }
                } else {
                    ResultChecks.throwOnFailure(current)
                    val release = target as CameraRelease
                    this.started = true
                    // The release result, or the suspension marker, is passed straight back to the
                    // caller.
                    current = release.release(this)
                    if (current === suspended) {
                        current = suspended
                    }
                }
                return current
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val started = this.started
                if (started) {
                    if (!started) {
                        IllegalStateReporter.raise("call to 'resume' before 'invoke' with coroutine")
                        return outcome
                    }
                } else {
                    ResultChecks.throwOnFailure(current)
                    // The debug line is written only on the first run, not when resuming after
                    // acquireSession.
                    if (CameraLogger.isDebugEnabled(tag)) {
                        Log.d(tag, "UseCaseCameraRequestControlImpl#setTorchOnAsync")
                    }
                }
                // The try covers both the first run and the resume, so cancellation raised by
                // acquireSession or delivered on resume is caught below.
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(current)
                    } else {
                        val graph = target as ProxyHandle
                        val handle = graph.graphSource.obtain()
                        this.started = true
                        current = handle.acquireSession(this)
                        if (current === suspended) {
                            return suspended
                        }
                    }
                    val closeable = current as AutoCloseable
                    // If enableTorch throws, the session is closed with that exception as the
                    // cause before it is rethrown.
                    val torchResult = try {
                        (closeable as GraphSession).enableTorch()
                    } catch (e: Throwable) {
                        CloseableUtils.closeFinally(closeable, e)
                        throw e
                    }
                    // On success the session is closed before the torch result is returned.
                    CloseableUtils.closeFinally(closeable, null)
                    return torchResult
                } catch (exc: CancellationException) {
                    if (CameraLogger.isDebugEnabled(tag)) {
                        Log.d(tag, "Cannot acquire the CameraGraph.Session", exc)
                    }
                    // Cancellation is not propagated; callers receive SESSION_UNAVAILABLE instead.
                    outcome = ProxyHandle.SESSION_UNAVAILABLE
                    return outcome
                }
            }
        }
    }
}
