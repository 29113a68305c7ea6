package unnamed

/** What a StateObserver reports to. */
interface StateOwner {
    fun onState(state: Any?)
}
