package unnamed

import kotlinx.coroutines.flow.Flow

interface ServiceState {
    val updates: Flow<Any?>
}
