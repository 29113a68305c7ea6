package unnamed

/** Kinds of camera error. */
enum class CameraErrorKind {
    CAMERA2_EXCEPTION,
}
