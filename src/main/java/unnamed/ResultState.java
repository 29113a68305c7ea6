package unnamed;

/** A state that a StateEvent carries to its consumer. */
public interface ResultState {
}
