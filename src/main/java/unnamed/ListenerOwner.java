package unnamed;

/** Owns the registry that CallbackAction hands callbacks to. */
public class ListenerOwner {
  public final Object registry;

  public ListenerOwner(Object registry) {
    this.registry = registry;
  }
}
