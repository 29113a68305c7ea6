package unnamed;

/** A generated message: its default instance describes its fields. */
public abstract class GeneratedLiteMessage implements MessageInstance {
  public abstract RawMessageDescriptor descriptor();
}
