package unnamed;

/** A message builder over its message's default instance. */
public abstract class BuilderBase {
  public final DefaultMessage defaultInstance;

  public BuilderBase(DefaultMessage defaultInstance) {
    this.defaultInstance = defaultInstance;
  }
}
