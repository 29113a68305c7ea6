/*
 * An object that supplies a CompletionStage through future.
 */
package unnamed

import java.util.concurrent.CompletionStage

interface FutureProvider {
    fun future(): CompletionStage<*>
}
