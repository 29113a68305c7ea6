package unnamed

/** A camera error: its kind [a], code [b] and cause [c]; [flags] keeps the call's shape. */
class CameraError(@JvmField val a: CameraErrorKind, @JvmField val b: CameraErrorCode?, @JvmField val c: Throwable?, flags: Int)
