/*
 * Takes each ListenerCallback that is handed to it through handle.
 */
package unnamed;

public interface ListenerRegistry {
  void handle(ListenerCallback callback);
}
