/*
 * Declares one callback, accept, receiving a StateEvent.
 */
package unnamed;

public interface EventConsumer {
    void accept(StateEvent event);
}
