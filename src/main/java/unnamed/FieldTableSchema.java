package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * A message schema as a field table: three ints an entry (field number, packed type word with the
 * field offset, presence word), two object slots an entry, and the check-initialized, map and
 * repeated sections of intArray.
 */
public final class FieldTableSchema implements SchemaHandler {
  public static final int[] EMPTY_INTS = new int[0];
  public static final Unsafe UNSAFE = UnsafeHolder.UNSAFE;

  public final int[] buffer;
  public final Object[] objects;
  public final int minFieldNumber;
  public final int maxFieldNumber;
  public final MessageInstance defaultInstance;
  public final int[] intArray;
  public final int checkInitializedCount;
  public final int repeatedStart;
  public final FieldSupport unknownFieldSupport;
  public final FieldSupport extensionSupport;

  public FieldTableSchema(int[] buffer, Object[] objects, int minFieldNumber, int maxFieldNumber,
      MessageInstance defaultInstance, int[] intArray, int checkInitializedCount, int repeatedStart,
      FieldSupport unknownFieldSupport, FieldSupport extensionSupport) {
    this.buffer = buffer;
    this.objects = objects;
    this.minFieldNumber = minFieldNumber;
    this.maxFieldNumber = maxFieldNumber;
    this.defaultInstance = defaultInstance;
    this.intArray = intArray;
    this.checkInitializedCount = checkInitializedCount;
    this.repeatedStart = repeatedStart;
    this.unknownFieldSupport = unknownFieldSupport;
    this.extensionSupport = extensionSupport;
  }

  public static Field findField(Class cls, String name) {
    try {
      return cls.getDeclaredField(name);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException("Field " + name + " for " + cls.getName() + " not found", e);
    }
  }
}
