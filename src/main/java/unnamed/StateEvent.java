package unnamed;

/** Tells a consumer of a state. */
public final class StateEvent {
    public final ResultState state;

    public StateEvent(ResultState state) {
        this.state = state;
    }
}
