/*
 * Converts each incoming value before handing it to a downstream SuspendFn1, using kind to choose
 * one of five conversions. Kind 0 unwraps a StoreState: failures rethrow their cause, updates
 * forward their value, and read or write states are reported as illegal. Kind 1 drops nulls, and
 * kind 2 reduces an Intent to whether it is screen-on. Kind 3 turns pipe infos into camera
 * identifiers and skips any that fail, while every other kind forwards the key set of a preference
 * snapshot.
 */
package unnamed

import android.content.Intent
import android.util.Log

/**
 * kind picks how each value is converted before it reaches downstream; 0 to 3 are distinct cases,
 * and any other value treats arg as a PreferenceSnapshot.
 */
class SuspendDispatch(val downstream: SuspendFn1, val kind: Byte) : SuspendFn1 {
    override suspend fun emit(arg: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val state = arg as StoreState
                // Only an Update reaches downstream, and Read and Write states are routed to
                // Errors.illegalState before this branch yields null.
                return when (state) {
                    is Failure -> throw state.cause
                    is Update -> {
                        downstream.emit(state.value)
                        Unit
                    }
                    is Read -> {
                        Errors.illegalState(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                        null
                    }
                    is Write -> {
                        Errors.illegalState(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                        null
                    }
                    else -> {
                        // This branch handles a StoreState that is none of the four known
                        // subtypes.
                        ProgressTracker.noBranchMatched()
                        null
                    }
                }
            }
            1 -> {
                // A null value never reaches downstream, but the call still returns Unit.
                if (arg != null) downstream.emit(arg)
                return Unit
            }
            2 -> {
                val intent = arg as Intent
                // Any other action, including screen-off, is sent as false.
                val screenOn = intent.action == Intent.ACTION_SCREEN_ON
                downstream.emit(screenOn)
                return Unit
            }
            3 -> {
                val list = arg as List<*>
                val result = ArrayList<Any>()
                for (info in list) {
                    val pipeId = (info as PipeInfo).id
                    // A failed lookup is logged with its pipe id and that entry is skipped, so
                    // three infos with one failure emit a list of two.
                    val id = try {
                        CameraIdFactory.create(pipeId, null, null)
                    } catch (e: Exception) {
                        Log.w("PipePresenceSrc", "Failed to create CameraIdentifier for pipeId: " + pipeId, e)
                        null
                    }
                    if (id != null) result.add(id)
                }
                // An empty input list still emits an empty list.
                downstream.emit(result)
                return Unit
            }
            else -> {
                // Only the keys are passed on, and the snapshot's values are discarded.
                val keys = (arg as PreferenceSnapshot).asMap().keys
                downstream.emit(keys)
                return Unit
            }
        }
    }
}
