package unnamed

/** Focus and metering control, reaching the camera through its request control. */
interface FocusController {
    val requestControl: FocusRequestControl
}
