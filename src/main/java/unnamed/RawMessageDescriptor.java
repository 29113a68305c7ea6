package unnamed;

/**
 * A message's info string, its objects and default instance. The info string's first value holds
 * the flags: bit 1 proto2 syntax, bit 2 message set.
 */
public final class RawMessageDescriptor {
  public final MessageInstance defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageDescriptor(MessageInstance defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    int value = info.charAt(0);
    if (value >= 0xD800) {
      int result = value & 0x1fff;
      int shift = 13;
      int index = 1;
      char ch;
      while ((ch = info.charAt(index++)) >= 0xD800) {
        result |= (ch & 0x1fff) << shift;
        shift += 13;
      }
      value = result | ch << shift;
    }
    this.flags = value;
  }

  /** 1 for proto2, 2 for proto3. */
  public int syntax() {
    return (flags & 1) != 0 ? 1 : 2;
  }
}
