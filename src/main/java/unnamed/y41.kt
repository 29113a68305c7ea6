package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** A shared flow keeping the last replay values for new collectors. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class y41(replay: Int) : MutableSharedFlow<Any?> by MutableSharedFlow(replay) {
    companion object {
        /** Collects flow into collector; never returns normally. */
        @JvmStatic
        suspend fun l(flow: y41, collector: FlowCollector<Any?>): Nothing = flow.collect(collector)
    }
}
