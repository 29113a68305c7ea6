package unnamed;

/** The schema of a message set, built from its default instance alone. */
public final class MessageSetWireSchema implements SchemaHandler {
  public final FieldSupport unknownFieldSupport;
  public final MessageInstance defaultInstance;

  public MessageSetWireSchema(FieldSupport unknownFieldSupport, MessageInstance defaultInstance) {
    this.unknownFieldSupport = unknownFieldSupport;
    this.defaultInstance = defaultInstance;
  }
}
