package unnamed

import java.util.concurrent.CancellationException

/** A time limit ran out; [V] is the coroutine whose limit it was. */
class TimeLimitException(message: String, @JvmField val V: Any?) : CancellationException(message)
