package unnamed

/** A camera error: its kind [kind], code [code] and cause [cause]; [flags] keeps the call's shape. */
class CameraError(@JvmField val kind: CameraErrorKind, @JvmField val code: CameraErrorCode?, @JvmField val cause: Throwable?, flags: Int)
