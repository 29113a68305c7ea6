/*
 * Computes how many bytes one map entry takes when it is encoded as a small message, with the key
 * as field 1 and the value as field 2. The constructor stores the key type, the value type and an
 * entry default in one TripleHolder. computeSerializedSize reads the first two back, sizes each
 * side by its wire field type and adds the tag size for each field.
 */
package unnamed;

public final class FieldSizeCalculator {
  public final TripleHolder codec;

  public FieldSizeCalculator(WireFieldType keyType, WireFieldType valueType, EntryDefault extra) {
    this.codec = new TripleHolder(keyType, valueType, extra, (byte) 24);
  }

  // Serialized size of a key/value entry: key as field 1, value as field 2, each with its tag.
  public static int computeSerializedSize(TripleHolder metadata, Object key, Object value) {
    WireFieldType keyType = (WireFieldType) metadata.first;
    int unusedState = FieldSetDefaults.state;
    int valueSize = 1;
    int keyTagSize = WireSizes.tagSize(1);
    WireFieldType group = WireFieldType.GROUP;
    // Group fields are written with a start tag and an end tag, so the tag is counted twice.
    if (keyType == group) {
      keyTagSize *= 2;
    }
    // The switch map turns the type's ordinal into a case number. Any case number outside 1 to 18
    // lands in default, which reports an unreachable state and returns 0.
    int[] switchMap = WireFieldTypeSwitch.$SwitchMap$unnamed$WireFieldType;
    int keySize;
    int length;
    switch (switchMap[keyType.ordinal()]) {
      case 1:
        ((Double) key).getClass();
        keySize = 8;
        break;
      case 2:
        ((Float) key).getClass();
        keySize = 4;
        break;
      case 3:
        keySize = WireSizes.varint64Size((Long) key);
        break;
      case 4:
        keySize = WireSizes.varint64Size((Long) key);
        break;
      case 5:
        // The int is widened to long before sizing, so a negative key is sized as a 64-bit value.
        keySize = WireSizes.varint64Size(((Integer) key).intValue());
        break;
      case 6:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 7:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 8:
        ((Boolean) key).getClass();
        keySize = 1;
        break;
      case 9:
        // Case 9 counts the message bytes alone. Case 10 adds a length prefix, so a message of L
        // bytes costs L plus the varint size of L.
        keySize = ((LiteMessage) (BaseMessage) key).serializedSize(null);
        break;
      case 10:
        length = ((LiteMessage) (BaseMessage) key).serializedSize(null);
        keySize = length + WireSizes.varint32Size(length);
        break;
      case 11:
        // A ByteSequence key is sized as length-prefixed bytes. Any other key is cast to String
        // and sized by stringSize.
        if (key instanceof ByteSequence) {
          length = ((ByteSequence) key).size();
          keySize = length + WireSizes.varint32Size(length);
          break;
        }
        keySize = WireSizes.stringSize((String) key);
        break;
      case 12:
        if (key instanceof ByteSequence) {
          length = ((ByteSequence) key).size();
          keySize = length + WireSizes.varint32Size(length);
          break;
        }
        length = ((byte[]) key).length;
        keySize = length + WireSizes.varint32Size(length);
        break;
      case 13:
        keySize = WireSizes.varint32Size((Integer) key);
        break;
      case 14:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 15:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 16: {
        int n2 = (Integer) key;
        // Zigzag encoding maps small signed numbers to small unsigned ones before sizing: 0
        // becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3.
        keySize = WireSizes.varint32Size(n2 >> 31 ^ n2 << 1);
        break;
      }
      case 17: {
        long n = (Long) key;
        keySize = WireSizes.varint64Size(n << 1 ^ n >> 63);
        break;
      }
      case 18:
        keySize = WireSizes.varint64Size(((Integer) key).intValue());
        break;
      default:
        Errors.unreachable("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    int keyTotal = keySize + keyTagSize;

    WireFieldType valueType = (WireFieldType) metadata.second;
    int valueTagSize = WireSizes.tagSize(2);
    if (valueType == group) {
      valueTagSize *= 2;
    }
    switch (switchMap[valueType.ordinal()]) {
      case 1:
        ((Double) value).getClass();
        valueSize = 8;
        break;
      case 2:
        ((Float) value).getClass();
        valueSize = 4;
        break;
      case 3:
        valueSize = WireSizes.varint64Size((Long) value);
        break;
      case 4:
        valueSize = WireSizes.varint64Size((Long) value);
        break;
      case 5:
        valueSize = WireSizes.varint64Size(((Integer) value).intValue());
        break;
      case 6:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 7:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 8:
        ((Boolean) value).getClass();
        // valueSize starts at 1 and this case leaves it unchanged, so a boolean value counts as
        // one byte.
        break;
      case 9:
        valueSize = ((LiteMessage) (BaseMessage) value).serializedSize(null);
        break;
      case 10:
        length = ((LiteMessage) (BaseMessage) value).serializedSize(null);
        valueSize = WireSizes.varint32Size(length) + length;
        break;
      case 11:
        if (value instanceof ByteSequence) {
          length = ((ByteSequence) value).size();
          valueSize = WireSizes.varint32Size(length) + length;
          break;
        }
        valueSize = WireSizes.stringSize((String) value);
        break;
      case 12:
        if (value instanceof ByteSequence) {
          length = ((ByteSequence) value).size();
          valueSize = WireSizes.varint32Size(length) + length;
          break;
        }
        length = ((byte[]) value).length;
        valueSize = WireSizes.varint32Size(length) + length;
        break;
      case 13:
        valueSize = WireSizes.varint32Size((Integer) value);
        break;
      case 14:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 15:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 16: {
        int n2 = (Integer) value;
        valueSize = WireSizes.varint32Size(n2 >> 31 ^ n2 << 1);
        break;
      }
      case 17: {
        long n = (Long) value;
        valueSize = WireSizes.varint64Size(n >> 63 ^ n << 1);
        break;
      }
      case 18:
        valueSize = WireSizes.varint64Size(((Integer) value).intValue());
        break;
      default:
        Errors.unreachable("There is no way to get here, but the compiler thinks otherwise.");
        return 0;
    }
    // Worked case: a double key with a boolean value gives 8 plus tagSize(1) for the key, and 1
    // plus tagSize(2) for the value.
    return valueSize + valueTagSize + keyTotal;
  }
}
