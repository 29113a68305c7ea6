/*
 * Turns a CompletionStage into a CompletableFuture through the stage's own toCompletableFuture.
 */
package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

object FutureAdapters {
    @JvmStatic
    fun adapt(stage: CompletionStage<*>): CompletableFuture<*> = stage.toCompletableFuture()
}
