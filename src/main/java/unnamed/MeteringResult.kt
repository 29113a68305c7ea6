package unnamed

/** Outcome of a 3A request (lock3A or torch): its status and the frame it was reached on. */
data class MeteringResult(val status: String, val frameNumber: Long)
