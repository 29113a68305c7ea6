/*
 * Exposes a Flow of updates whose values are untyped (Any?).
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface CurrentServiceState {
    val updates: Flow<Any?>
}
