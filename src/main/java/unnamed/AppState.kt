package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The app's current state, observed while enabled. */
object AppState {
    val flow = MutableStateFlow<Any?>(null)
}
