/*
 * Builds and caches one SchemaHandler per message class in a ConcurrentHashMap owned by the
 * INSTANCE singleton. On a miss, getSchema gets the class's RawMessageDescriptor from the
 * descriptor source held by factory. If the 2 bit of the descriptor's flags is set, it wraps the
 * default instance in a MessageSetWireSchema. Otherwise it decodes the descriptor's info string
 * and objects array into the flat int and Object tables a FieldTableSchema works from. Oneof and
 * has-bits Field lookups are written back into the descriptor's objects array, so later builds
 * from the same descriptor reuse them, and putIfAbsent settles races so every caller gets the
 * handler stored first.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

import sun.misc.Unsafe;

public final class SchemaCache {
    /**
     * Shared instance; the cache lives in it, so a separately constructed SchemaCache would build
     * its own handlers.
     */
    public static final SchemaCache INSTANCE = new SchemaCache();
    /**
     * Raw-typed map from Class to SchemaHandler, filled only by getSchema through putIfAbsent.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    /**
     * Its value is cast to DescriptorSource whenever a descriptor is needed.
     */
    public final LookupHolder factory = new LookupHolder((byte) 1);

    /**
     * Returns the cached handler for cls and builds it on first request; a null cls goes to
     * ArgChecks.nullArgument and returns null only if that call returns normally.
     */
    public final SchemaHandler getSchema(Class cls) {
        Charset charset = ProtoInternal.UTF8;
        if (cls != null) {
            ConcurrentHashMap concurrentHashMap = this.cache;
            // Lookup without extra locking: two threads can both miss and both build, and
            // putIfAbsent below keeps one result.
            SchemaHandler cached = (SchemaHandler) concurrentHashMap.get(cls);
            if (cached == null) {
                FieldSupport unknownFields = UnknownFieldSupport.INSTANCE;
                GeneratedLiteMessage.class.isAssignableFrom(cls);
                RawMessageDescriptor descriptor = ((DescriptorSource) this.factory.value).descriptorFor(cls);
                int messageSetBit = descriptor.flags & 2;
                int oneofCount = 0;
                SchemaHandler created;
                // A set 2 bit in flags chooses the MessageSetWireSchema branch at the end; only
                // the other branch parses the info string.
                if ((messageSetBit == 2 ? 1 : 0) == 0) {
                    int instanceInit = InstanceFactories.INIT_TRIGGER;
                    int listInit = ListFieldHelpers.INIT_TRIGGER;
                    FieldSupport unknownFieldSupport = UnknownFieldSupport.INSTANCE;
                    // syntax() - 1 != 1 holds for every syntax value except 2, so only syntax 2
                    // descriptors get a null extension support.
                    FieldSupport extensionSupport = descriptor.syntax() - 1 != 1 ? ExtensionSupport.INSTANCE : null;
                    int mapInit = MapFieldHelpers.INIT_TRIGGER;
                    int[] emptyInts = FieldTableSchema.EMPTY_INTS;
                    if (!(descriptor instanceof RawMessageDescriptor)) {
                        ArgChecks.fail();
                        return null;
                    }
                    // Header order read below: one leading value that is only skipped, a count
                    // that when zero means no further header values, then oneof count, has-bits
                    // count, min and max field numbers, entry count, map field count, repeated
                    // field count and check-initialized count; entry records follow until the end
                    // of the string.
                    String info = descriptor.info;
                    int length = info.length();
                    // Each value is stored in chars; a char at or above 0xD800 holds 13 bits and continues into the next one
                    int position;
                    // The leading value is skipped, not decoded: the scan passes every
                    // continuation char and the first char below 0xD800, leaving position on the
                    // next value.
                    if (info.charAt(0) >= '\ud800') {
                        int scan = 1;
                        while (true) {
                            position = scan + 1;
                            if (info.charAt(scan) < '\ud800') {
                                break;
                            }
                            scan = position;
                        }
                    } else {
                        position = 1;
                    }
                    int index = position + 1;
                    int fieldCount = info.charAt(position);
                    // Worked decoding: chars 0xD805 then 0x0002 give 0x0005 | 2 << 13 = 16389,
                    // while a single char below 0xD800 is its own value.
                    if (fieldCount >= 55296) {
                        int value = fieldCount & 0x1fff;
                        int shift = 13;
                        int next;
                        char ch;
                        while (true) {
                            next = index + 1;
                            ch = info.charAt(index);
                            if (ch < '\ud800') {
                                break;
                            }
                            value |= (ch & 0x1fff) << shift;
                            shift += 13;
                            index = next;
                        }
                        // The terminating char supplies the highest bits, shifted by 13 for each
                        // continuation char consumed before it.
                        fieldCount = value | ch << shift;
                        index = next;
                    }
                    int entryCount;
                    int checkInitializedCount;
                    int[] intArray;
                    int mapFieldCount;
                    int objectsPosition;
                    int minFieldNumber;
                    int maxFieldNumber;
                    // A zero count gives an empty table: every count stays zero and intArray is
                    // the shared empty array, so the string must then hold no entry records, as
                    // buffer has no room for them.
                    if (fieldCount == 0) {
                        intArray = FieldTableSchema.EMPTY_INTS;
                        objectsPosition = 0;
                        minFieldNumber = 0;
                        maxFieldNumber = 0;
                        entryCount = 0;
                        checkInitializedCount = 0;
                        mapFieldCount = 0;
                    } else {
                        // The next eight reads repeat the same decoding, each leaving the cursor
                        // on the following value.
                        int hasBitsPos = index + 1;
                        oneofCount = info.charAt(index);
                        if (oneofCount >= 55296) {
                            int value = oneofCount & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = hasBitsPos + 1;
                                ch = info.charAt(hasBitsPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                hasBitsPos = next;
                            }
                            oneofCount = value | ch << shift;
                            hasBitsPos = next;
                        }
                        int minFieldPos = hasBitsPos + 1;
                        int hasBitsCount = info.charAt(hasBitsPos);
                        if (hasBitsCount >= 55296) {
                            int value = hasBitsCount & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = minFieldPos + 1;
                                ch = info.charAt(minFieldPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                minFieldPos = next;
                            }
                            hasBitsCount = value | ch << shift;
                            minFieldPos = next;
                        }
                        int maxFieldPos = minFieldPos + 1;
                        minFieldNumber = info.charAt(minFieldPos);
                        if (minFieldNumber >= 55296) {
                            int value = minFieldNumber & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = maxFieldPos + 1;
                                ch = info.charAt(maxFieldPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                maxFieldPos = next;
                            }
                            minFieldNumber = value | ch << shift;
                            maxFieldPos = next;
                        }
                        int entriesPos = maxFieldPos + 1;
                        maxFieldNumber = info.charAt(maxFieldPos);
                        if (maxFieldNumber >= 55296) {
                            int value = maxFieldNumber & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = entriesPos + 1;
                                ch = info.charAt(entriesPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                entriesPos = next;
                            }
                            maxFieldNumber = value | ch << shift;
                            entriesPos = next;
                        }
                        int mapCountPos = entriesPos + 1;
                        entryCount = info.charAt(entriesPos);
                        if (entryCount >= 55296) {
                            int value = entryCount & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = mapCountPos + 1;
                                ch = info.charAt(mapCountPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                mapCountPos = next;
                            }
                            entryCount = value | ch << shift;
                            mapCountPos = next;
                        }
                        int repeatedPos = mapCountPos + 1;
                        mapFieldCount = info.charAt(mapCountPos);
                        if (mapFieldCount >= 55296) {
                            int value = mapFieldCount & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = repeatedPos + 1;
                                ch = info.charAt(repeatedPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                repeatedPos = next;
                            }
                            mapFieldCount = value | ch << shift;
                            repeatedPos = next;
                        }
                        int afterRepeated = repeatedPos + 1;
                        int repeatedFieldCount = info.charAt(repeatedPos);
                        int checkInitPos;
                        if (repeatedFieldCount >= 55296) {
                            int value = repeatedFieldCount & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                checkInitPos = afterRepeated + 1;
                                ch = info.charAt(afterRepeated);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                afterRepeated = checkInitPos;
                            }
                            repeatedFieldCount = value | ch << shift;
                        } else {
                            checkInitPos = afterRepeated;
                        }
                        index = checkInitPos + 1;
                        checkInitializedCount = info.charAt(checkInitPos);
                        if (checkInitializedCount >= 55296) {
                            int value = checkInitializedCount & 0x1fff;
                            int shift = 13;
                            int next;
                            char ch;
                            while (true) {
                                next = index + 1;
                                ch = info.charAt(index);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                index = next;
                            }
                            checkInitializedCount = value | ch << shift;
                            index = next;
                        }
                        // The objects array opens with two slots per oneof (value field and case
                        // field) and one per has-bits word, so per-entry objects start after them;
                        // for example, 2 oneofs and 1 has-bits word put the first entry object at
                        // index 5.
                        objectsPosition = oneofCount + oneofCount + hasBitsCount;
                        // intArray has three regions: check-initialized entry positions from 0,
                        // map entry positions from checkInitializedCount, and repeated field
                        // offsets from checkInitializedCount + mapFieldCount.
                        intArray = new int[checkInitializedCount + mapFieldCount + repeatedFieldCount];
                    }
                    Unsafe unsafe = FieldTableSchema.UNSAFE;
                    Object[] objects = descriptor.objects;
                    // Field names in objects are resolved against the runtime class of the default
                    // instance.
                    Class instanceClass = descriptor.defaultInstance.getClass();
                    int repeatedStart = mapFieldCount + checkInitializedCount;
                    // Each entry takes three ints: field number, type with offset, presence bit with offset
                    int[] buffer = new int[entryCount * 3];
                    // Two object slots per entry: slots 2k and 2k + 1 belong to entry k =
                    // bufferIndex / 3.
                    Object[] bufferObjects = new Object[entryCount + entryCount];
                    // Write cursors into the three intArray regions; bufferIndex advances by 3 per
                    // entry.
                    int repeatedIndex = repeatedStart;
                    int mapIndex = checkInitializedCount;
                    int checkInitializedIndex = 0;
                    int bufferIndex = 0;
                    // Each pass decodes one entry: field number, type with flags, then, depending
                    // on the type, a oneof index or a has-bit index.
                    while (index < length) {
                        int numberPos = index + 1;
                        int fieldNumber = info.charAt(index);
                        int afterNumber;
                        if (fieldNumber >= 55296) {
                            int value = fieldNumber & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                afterNumber = numberPos + 1;
                                ch = info.charAt(numberPos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                numberPos = afterNumber;
                            }
                            fieldNumber = value | ch << shift;
                        } else {
                            afterNumber = numberPos;
                        }
                        int typePos = afterNumber + 1;
                        int typeWithFlags = info.charAt(afterNumber);
                        if (typeWithFlags >= 55296) {
                            int value = typeWithFlags & 0x1fff;
                            int shift = 13;
                            char ch;
                            while (true) {
                                index = typePos + 1;
                                ch = info.charAt(typePos);
                                if (ch < '\ud800') {
                                    break;
                                }
                                value |= (ch & 0x1fff) << shift;
                                shift += 13;
                                typePos = index;
                            }
                            typeWithFlags = value | ch << shift;
                        } else {
                            index = typePos;
                        }
                        // Flag 0x400 records this entry's buffer position, a multiple of 3, in the
                        // check-initialized region.
                        if ((typeWithFlags & 0x400) != 0) {
                            intArray[checkInitializedIndex] = bufferIndex;
                            checkInitializedIndex++;
                        }
                        // The low 8 bits are the type code; the bits 0x100, 0x200, 0x800 and
                        // 0x1000 are flags used below.
                        int fieldType = typeWithFlags & 0xff;
                        // strictFlag keeps the raw 0x800 bit; only whether it is nonzero matters,
                        // both for object consumption and for bit 31 of the type word.
                        int strictFlag = typeWithFlags & 0x800;
                        int presenceShift;
                        int presenceOffset;
                        int fieldOffset;
                        // Type codes of 51 and above take the oneof path; subtracting 51 gives the
                        // code tested against the same special cases as ordinary fields.
                        if (fieldType >= 51) {
                            // Oneof member: value and case fields are looked up through the oneof index
                            int oneofIndex = info.charAt(index);
                            int oneofPos = index + 1;
                            if (oneofIndex >= 55296) {
                                int value = oneofIndex & 0x1fff;
                                int shift = 13;
                                char ch;
                                while (true) {
                                    index = oneofPos + 1;
                                    ch = info.charAt(oneofPos);
                                    if (ch < '\ud800') {
                                        break;
                                    }
                                    value |= (ch & 0x1fff) << shift;
                                    shift += 13;
                                    oneofPos = index;
                                }
                                oneofIndex = value | ch << shift;
                            } else {
                                index = oneofPos;
                            }
                            int oneofType = fieldType - 51;
                            int nextObject;
                            // Codes 9 and 17, and 12 when syntax() is 1 or strictFlag is set, take
                            // one object into this entry's odd slot; any other code takes none.
                            if (oneofType != 9 && oneofType != 17) {
                                if (oneofType == 12) {
                                    if (descriptor.syntax() != 1 && strictFlag == 0) {
                                        strictFlag = 0;
                                    } else {
                                        nextObject = objectsPosition + 1;
                                        int slot = bufferIndex / 3;
                                        bufferObjects[slot + slot + 1] = objects[objectsPosition];
                                        objectsPosition = nextObject;
                                    }
                                }
                            } else {
                                nextObject = objectsPosition + 1;
                                int slot = bufferIndex / 3;
                                bufferObjects[slot + slot + 1] = objects[objectsPosition];
                                objectsPosition = nextObject;
                            }
                            // Oneof index i uses object slots 2i and 2i + 1; a String found there
                            // is resolved once and replaced by its Field, so later builds read the
                            // Field directly.
                            int fieldSlot = oneofIndex + oneofIndex;
                            Object fieldRef = objects[fieldSlot];
                            Field field;
                            if (fieldRef instanceof Field) {
                                field = (Field) fieldRef;
                            } else {
                                field = FieldTableSchema.findField(instanceClass, (String) fieldRef);
                                objects[fieldSlot] = field;
                            }
                            // Offsets are narrowed to int; the OR packing below needs them to fit
                            // in the low 20 bits.
                            fieldOffset = (int) unsafe.objectFieldOffset(field);
                            int caseSlot = fieldSlot + 1;
                            Object caseRef = objects[caseSlot];
                            Field caseField;
                            if (caseRef instanceof Field) {
                                caseField = (Field) caseRef;
                            } else {
                                caseField = FieldTableSchema.findField(instanceClass, (String) caseRef);
                                objects[caseSlot] = caseField;
                            }
                            presenceOffset = (int) unsafe.objectFieldOffset(caseField);
                            // Oneof entries keep shift 0, and their presence offset points at the
                            // case field rather than at a has-bits word.
                            presenceShift = 0;
                        } else {
                            // An ordinary field takes its name from the current objects slot; this
                            // lookup is not written back into objects.
                            Field field = FieldTableSchema.findField(instanceClass, (String) objects[objectsPosition]);
                            int nextObject = objectsPosition + 1;
                            // Objects taken per type code: 9 and 17 store the field's Java type
                            // and take one; 27 and 49 store the next object and take two; 12, 30
                            // and 44 take two only when syntax() is 1 or strictFlag is set, else
                            // one; 50 takes two or three; every other code takes one.
                            if (fieldType != 9 && fieldType != 17) {
                                int slot;
                                if (fieldType != 27) {
                                    if (fieldType != 49) {
                                        if (fieldType != 12 && fieldType != 30 && fieldType != 44) {
                                            // Code 50 records its buffer position in the map
                                            // region and puts the next object in the even slot;
                                            // with strictFlag set, a third object fills the odd
                                            // slot.
                                            if (fieldType == 50) {
                                                int entryPos = objectsPosition + 2;
                                                int nextMapIndex = mapIndex + 1;
                                                intArray[mapIndex] = bufferIndex;
                                                int mapSlot = bufferIndex / 3;
                                                Object mapDefault = objects[nextObject];
                                                int objectSlot = mapSlot + mapSlot;
                                                bufferObjects[objectSlot] = mapDefault;
                                                if (strictFlag != 0) {
                                                    objectSlot++;
                                                    objectsPosition += 3;
                                                    bufferObjects[objectSlot] = objects[entryPos];
                                                    mapIndex = nextMapIndex;
                                                } else {
                                                    objectsPosition = entryPos;
                                                    mapIndex = nextMapIndex;
                                                    strictFlag = 0;
                                                }
                                            } else {
                                                objectsPosition = nextObject;
                                            }
                                        } else if (descriptor.syntax() != 1 && strictFlag == 0) {
                                            objectsPosition = nextObject;
                                            strictFlag = 0;
                                        } else {
                                            objectsPosition += 2;
                                            int enumSlot = bufferIndex / 3;
                                            bufferObjects[enumSlot + enumSlot + 1] = objects[nextObject];
                                        }
                                    } else {
                                        objectsPosition += 2;
                                        slot = bufferIndex / 3;
                                        bufferObjects[slot + slot + 1] = objects[nextObject];
                                    }
                                } else {
                                    objectsPosition += 2;
                                    slot = bufferIndex / 3;
                                    bufferObjects[slot + slot + 1] = objects[nextObject];
                                }
                            } else {
                                int slot = bufferIndex / 3;
                                bufferObjects[slot + slot + 1] = field.getType();
                                objectsPosition = nextObject;
                            }
                            fieldOffset = (int) unsafe.objectFieldOffset(field);
                            // 1048575 has all 20 low bits set; it stays as the presence offset
                            // whenever the entry gets no has-bits word.
                            presenceOffset = 1048575;
                            // Only type codes up to 17 with flag 0x1000 carry a has-bit index in
                            // the string.
                            if ((typeWithFlags & 0x1000) != 0 && fieldType <= 17) {
                                int hasBitPos = index + 1;
                                int hasBitIndex = info.charAt(index);
                                if (hasBitIndex >= 55296) {
                                    int value = hasBitIndex & 0x1fff;
                                    int shift = 13;
                                    char ch;
                                    while (true) {
                                        index = hasBitPos + 1;
                                        ch = info.charAt(hasBitPos);
                                        if (ch < '\ud800') {
                                            break;
                                        }
                                        value |= (ch & 0x1fff) << shift;
                                        shift += 13;
                                        hasBitPos = index;
                                    }
                                    hasBitIndex = value | ch << shift;
                                } else {
                                    index = hasBitPos;
                                }
                                int oneofSlots = oneofCount + oneofCount;
                                // Has-bit n lives in word n / 32 at bit n % 32; for example, index
                                // 37 with 2 oneofs uses objects slot 5 with shift 5.
                                int hasBitsSlot = hasBitIndex / 32 + oneofSlots;
                                Object hasBitsRef = objects[hasBitsSlot];
                                Field hasBitsField;
                                if (hasBitsRef instanceof Field) {
                                    hasBitsField = (Field) hasBitsRef;
                                } else {
                                    hasBitsField = FieldTableSchema.findField(instanceClass, (String) hasBitsRef);
                                    objects[hasBitsSlot] = hasBitsField;
                                }
                                presenceOffset = (int) unsafe.objectFieldOffset(hasBitsField);
                                presenceShift = hasBitIndex % 32;
                            } else {
                                presenceShift = 0;
                            }
                            // Type codes 18 to 49 add the field offset, not the buffer position,
                            // to the repeated region.
                            if (fieldType >= 18 && fieldType <= 49) {
                                intArray[repeatedIndex] = fieldOffset;
                                repeatedIndex++;
                            }
                        }
                        int typeSlot = bufferIndex + 1;
                        buffer[bufferIndex] = fieldNumber;
                        int presenceSlot = bufferIndex + 2;
                        // Type word layout: bit 31 from strictFlag, bit 29 from 0x200, bit 28 from
                        // 0x100, bits 20 to 27 the type code, low 20 bits the field offset.
                        buffer[typeSlot] = ((typeWithFlags & 0x200) != 0 ? 536870912 : 0) | ((typeWithFlags & 0x100) != 0 ? 268435456 : 0)
                                | (strictFlag != 0 ? Integer.MIN_VALUE : 0) | fieldType << 20 | fieldOffset;
                        bufferIndex += 3;
                        // Presence word: the has-bit shift from bit 20 up, the presence offset in
                        // the low 20 bits.
                        buffer[presenceSlot] = presenceShift << 20 | presenceOffset;
                    }
                    // repeatedStart tells FieldTableSchema where the repeated offsets begin inside
                    // intArray.
                    created = new FieldTableSchema(buffer, bufferObjects, minFieldNumber, maxFieldNumber, descriptor.defaultInstance, intArray, checkInitializedCount, repeatedStart, unknownFieldSupport, extensionSupport);
                } else {
                    FieldSupport unknownSupport = UnknownFieldSupport.INSTANCE;
                    FieldSupport extensions = ExtensionSupport.INSTANCE;
                    MessageInstance defaultInstance = descriptor.defaultInstance;
                    // The message-set schema needs only unknown-field support and the default
                    // instance; the info string is never parsed on this path.
                    created = new MessageSetWireSchema(unknownSupport, defaultInstance);
                }
                Charset internalCharset = ProtoInternal.UTF8;
                // putIfAbsent returns a handler another thread stored first, if any; returning
                // that one keeps a single handler per class even when builds race.
                SchemaHandler existing = (SchemaHandler) concurrentHashMap.putIfAbsent(cls, created);
                if (existing == null) {
                    return created;
                }
                return existing;
            }
            return cached;
        }
        ArgChecks.nullArgument("messageType");
        return null;
    }
}
