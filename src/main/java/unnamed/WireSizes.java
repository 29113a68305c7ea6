/*
 * Counts the bytes of protocol-buffer encodings: a varint takes seven bits per byte, and a string
 * adds a length prefix.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Encoded sizes of tags, varints and length-prefixed strings. */
public final class WireSizes {
  private WireSizes() {}

  public static int tagSize(int fieldNumber) {
    // The shift leaves three low bits for the wire type; field 16 becomes 128, which takes 2
    // bytes.
    return varint32Size(fieldNumber << 3);
  }

  public static int varint32Size(int value) {
    // Masking reads negatives as unsigned, so -1 takes 5 bytes.
    return varint64Size(value & 0xffffffffL);
  }

  public static int varint64Size(long value) {
    int size = 1;
    while ((value & ~0x7fL) != 0) {
      value >>>= 7;
      size++;
    }
    return size;
  }

  public static int stringSize(String value) {
    // Counts UTF-8 bytes, not chars: "é" is 2 bytes, plus one prefix byte, for a size of 3.
    int length = value.getBytes(StandardCharsets.UTF_8).length;
    return varint32Size(length) + length;
  }
}
