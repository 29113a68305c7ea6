package unnamed

/** Result of a focus request; 17 is the code an unsuccessful (timed out) focus completes with. */
data class FocusResult(val code: Byte)
