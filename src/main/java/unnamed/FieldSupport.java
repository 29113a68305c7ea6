package unnamed;

/** Support for one kind of field outside the field table: unknown fields or extensions. */
public interface FieldSupport {}
