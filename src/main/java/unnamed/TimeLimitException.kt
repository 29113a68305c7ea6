package unnamed

import java.util.concurrent.CancellationException

/** A time limit ran out; [coroutine] is the coroutine whose limit it was. */
class TimeLimitException(message: String, @JvmField val coroutine: Any?) : CancellationException(message)
