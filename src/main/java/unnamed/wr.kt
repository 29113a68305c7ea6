package unnamed

/** A store whose updates go through the processing actor [g0], starting from the state [c0] holds. */
interface wr {
    val c0: State
    val g0: RequestActor

    interface State {
        fun A(): Any?
    }
}
