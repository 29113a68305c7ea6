package unnamed

/** Kinds of camera error. */
enum class sl {
    CAMERA2_EXCEPTION,
}
