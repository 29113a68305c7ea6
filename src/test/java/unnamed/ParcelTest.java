/*
 * Round-trips parcelable values through a real Parcel under Robolectric and inspects the raw
 * header words. written() serializes a value and rewinds the parcel so that a read starts at the
 * header. Each test then either reads header ints directly or hands the parcel to the type's
 * CREATOR and checks the restored fields.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
  static Parcel written(ParcelableBase value) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Without rewinding, a read would start at the end of the written data.
    parcel.setDataPosition(0);
    return parcel;
  }

  @Test
  public void barcodeReadsBackItsFields() {
    BarcodeParcelable barcode = new BarcodeParcelable(new PersonName("Ada Lovelace"), "Engines", null,
        new PhoneEntry[] {new PhoneEntry("555-0100"), new PhoneEntry("555-0199")},
        new EmailEntry[] {new EmailEntry("ada@example.org")}, new String[] {"https://example.org"},
        new AddressEntry[] {new AddressEntry(new String[] {"12 St James's Square", "London"})});
    Parcel parcel = written(barcode);
    // The outer header: id 20293 with the 0xFFFF size marker, then the size of all fields.
    assertEquals(0xFFFF0000 | 20293, parcel.readInt());
    // The second int is the payload length: everything after the two 4-byte header ints.
    assertEquals(parcel.dataSize() - 8, parcel.readInt());
    parcel.setDataPosition(0);
    BarcodeParcelable read = BarcodeParcelable.CREATOR.createFromParcel(parcel);
    assertEquals("Ada Lovelace", read.name.formattedName);
    assertEquals("Engines", read.organization);
    assertNull(read.title);
    assertEquals("555-0199", read.phones[1].number);
    assertEquals("ada@example.org", read.emails[0].address);
    assertArrayEquals(new String[] {"https://example.org"}, read.urls);
    assertArrayEquals(new String[] {"12 St James's Square", "London"}, read.addresses[0].lines);
    // The reader must stop exactly at the end, so no field is left unread or read past.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
  }

  @Test
  public void labeledStringsLeaveOutANullListButNotANullLabel() {
    LabeledStringParcelable read = LabeledStringParcelable.CREATOR.createFromParcel(
        written(new LabeledStringParcelable(new ArrayList<>(Arrays.asList("a", "b")), "tags")));
    assertEquals(Arrays.asList("a", "b"), read.items);
    assertEquals("tags", read.label);
    Parcel parcel = written(new LabeledStringParcelable(null, null));
    // The null list is left out; the label is always written as field 2, even when null.
    parcel.setDataPosition(8);
    assertEquals(0xFFFF0000 | 2, parcel.readInt());
    parcel.setDataPosition(0);
    LabeledStringParcelable empty = LabeledStringParcelable.CREATOR.createFromParcel(parcel);
    assertNull(empty.items);
    assertNull(empty.label);
  }
}
