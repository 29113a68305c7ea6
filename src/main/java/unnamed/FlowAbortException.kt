package unnamed

import java.util.concurrent.CancellationException

/** Ends a collection early; [owner] is the collector that had enough. */
class FlowAbortException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
