package unnamed

/**
 * Collector wrapping [delegate].
 * Mode 0 forwards only values that differ from the last one held in [lastValue];
 * mode 1 forwards every value and stores any failure of the delegate in [lastValue] before rethrowing it.
 */
class DistinctCollector<T> : g30<T> {
    private val mode: Byte
    private val lastValue: fx0<Any?>
    private val delegate: g30<T>

    constructor(source: DistinctSource, lastValue: fx0<Any?>, delegate: g30<T>) {
        mode = 0
        this.lastValue = lastValue
        this.delegate = delegate
    }

    constructor(delegate: g30<T>, lastValue: fx0<Any?>) {
        mode = 1
        this.delegate = delegate
        this.lastValue = lastValue
    }

    override suspend fun i(value: T) {
      when (mode.toInt()) {
        0 -> {
          val current = lastValue.V
          // When lastValue still holds as1.a, the value is forwarded without comparing.
          if (current === as1.a || !kf0.a(current, value)) {
            // Stored before forwarding, so a failing delegate still leaves the value recorded as
            // seen.
            lastValue.V = value
            delegate.i(value)
          }
        }
        else -> {
          try {
            delegate.i(value)
          } catch (e: Throwable) {
            // The failure overwrites lastValue, then propagates unchanged.
            lastValue.V = e
            throw e
          }
        }
      }
    }
}
