/*
 * A message that reports its serialized size under a given schema.
 */
package unnamed;

public interface LiteMessage {
  int serializedSize(Object schema);
}
