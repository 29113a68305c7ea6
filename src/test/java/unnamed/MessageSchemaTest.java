/*
 * Checks that message schemas are built from a compact info string and cached, and that map-entry
 * sizes follow the protobuf wire format. Contact and Envelope describe themselves through info(),
 * which packs integers into chars. SchemaCache turns Contact into a flat FieldTableSchema and
 * Envelope into a MessageSetWireSchema. The size tests pass key and value types to
 * FieldSizeCalculator, with a Payload that always reports 200 bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import org.junit.Test;

public class MessageSchemaTest {
  /** Encodes info-string values: 13 bits a char at or above 0xD800, then the rest. */
  static String info(int... values) {
    StringBuilder builder = new StringBuilder();
    for (int value : values) {
      // Example: 100000 is at least 0xD800, so the loop appends 0xE000 | (100000 & 0x1fff) =
      // 0xE6A0, shifts the value down to 12, and then appends 12 as a plain char.
      while (value >= 0xD800) {
        builder.append((char) (0xE000 | (value & 0x1fff)));
        value >>>= 13;
      }
      builder.append((char) value);
    }
    return builder.toString();
  }

  /** proto2: optional int32 id = 1; optional string name = 2; repeated string tags = 100000. */
  public static final class Contact extends GeneratedLiteMessage {
    int bitField0_;
    int id_;
    String name_;
    List<String> tags_;

    @Override
    public RawMessageDescriptor descriptor() {
      return new RawMessageDescriptor(this,
          info(1, 3, 0, 1, 1, 100000, 3, 0, 1, 0, 1, 0x1004, 0, 2, 0x1008, 1, 100000, 26),
          new Object[] {"bitField0_", "id_", "name_", "tags_"});
    }
  }

  /** A message set: flags 3. */
  public static final class Envelope extends GeneratedLiteMessage {
    @Override
    public RawMessageDescriptor descriptor() {
      return new RawMessageDescriptor(this, info(3, 0), new Object[0]);
    }
  }

  static int offset(String name) throws Exception {
    // Reads the offset through Unsafe, so the expected buffer words come from the real object
    // layout rather than fixed numbers.
    return (int) FieldTableSchema.UNSAFE.objectFieldOffset(Contact.class.getDeclaredField(name));
  }

  @Test
  public void schemaIsBuiltOnceFromTheInfoString() throws Exception {
    FieldTableSchema schema = (FieldTableSchema) SchemaCache.INSTANCE.getSchema(Contact.class);
    int hasBits = offset("bitField0_");
    // The buffer holds three ints per field: the field number, the type shifted left by 20 OR'd
    // with the field's offset, and a has-bit word. That word is the bitField0_ offset, and for
    // name it also has 1 << 20 added; the repeated tags field gets 1048575 in its place.
    assertArrayEquals(new int[] {
        1, 4 << 20 | offset("id_"), hasBits,
        2, 8 << 20 | offset("name_"), 1 << 20 | hasBits,
        100000, 26 << 20 | offset("tags_"), 1048575}, schema.buffer);
    assertEquals(1, schema.minFieldNumber);
    assertEquals(100000, schema.maxFieldNumber);
    assertArrayEquals(new int[] {offset("tags_")}, schema.intArray);
    assertSame(ExtensionSupport.INSTANCE, schema.extensionSupport);
    assertSame(schema, SchemaCache.INSTANCE.getSchema(Contact.class));
  }

  @Test
  public void messageSetsAndNullClasses() {
    assertTrue(SchemaCache.INSTANCE.getSchema(Envelope.class) instanceof MessageSetWireSchema);
    try {
      SchemaCache.INSTANCE.getSchema(null);
      fail();
    } catch (NullPointerException expected) {
      assertEquals("messageType", expected.getMessage());
    }
  }

  static final class Payload extends BaseMessage implements LiteMessage {
    @Override
    public int serializedSize(Object schema) {
      return 200;
    }
  }

  static int size(WireFieldType keyType, WireFieldType valueType, Object key, Object value) {
    return FieldSizeCalculator.computeSerializedSize(
        new FieldSizeCalculator(keyType, valueType, null).codec, key, value);
  }

  @Test
  public void entrySizesCountTagsAndValues() {
    // Each side is a tag plus a value: key 5 takes a 1-byte tag and a 1-byte varint, and "abc"
    // takes a tag, a length byte and 3 bytes. A negative int32 or enum takes a 10-byte varint,
    // sint types zigzag -1 to one byte, a 200-byte message needs a 2-byte length, and a group
    // counts its start and end tags instead of a length.
    assertEquals(2 + 5, size(WireFieldType.INT32, WireFieldType.STRING, 5, "abc"));
    assertEquals(11 + 2, size(WireFieldType.INT32, WireFieldType.BOOL, -1, true));
    assertEquals(2 + 1 + 202, size(WireFieldType.SINT32, WireFieldType.MESSAGE, -1, new Payload()));
    assertEquals(5 + 2 + 200, size(WireFieldType.FIXED32, WireFieldType.GROUP, 7, new Payload()));
    ByteSequence bytes = () -> 3;
    assertEquals(9 + 5, size(WireFieldType.SFIXED64, WireFieldType.BYTES, 1L, bytes));
    assertEquals(2 + 11, size(WireFieldType.SINT64, WireFieldType.ENUM, -1L, -1));
  }
}
