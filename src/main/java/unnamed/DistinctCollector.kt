package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector wrapping [delegate].
 * Mode 0 forwards only values that differ from the last one held in [lastValue];
 * mode 1 forwards every value and stores any failure of the delegate in [lastValue] before rethrowing it.
 */
class DistinctCollector<T> : FlowCollector<T> {
    private val mode: Byte
    private val lastValue: Ref.ObjectRef<Any?>
    private val delegate: FlowCollector<T>

    constructor(source: DistinctSource, lastValue: Ref.ObjectRef<Any?>, delegate: FlowCollector<T>) {
        mode = 0
        this.lastValue = lastValue
        this.delegate = delegate
    }

    constructor(delegate: FlowCollector<T>, lastValue: Ref.ObjectRef<Any?>) {
        mode = 1
        this.delegate = delegate
        this.lastValue = lastValue
    }

    override suspend fun emit(value: T) {
      when (mode.toInt()) {
        0 -> {
          val current = lastValue.element
          // When lastValue still holds NullSurrogate.NULL, the value is forwarded without comparing.
          if (current === NullSurrogate.NULL || current != value) {
            // Stored before forwarding, so a failing delegate still leaves the value recorded as
            // seen.
            lastValue.element = value
            delegate.emit(value)
          }
        }
        else -> {
          try {
            delegate.emit(value)
          } catch (e: Throwable) {
            // The failure overwrites lastValue, then propagates unchanged.
            lastValue.element = e
            throw e
          }
        }
      }
    }
}
