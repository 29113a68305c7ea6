/*
 * A single-method interface that reports a size as an int.
 */
package unnamed;

public interface ByteSequence {
  int size();
}
