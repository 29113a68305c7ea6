/*
 * Rebuilds the parcelables written in ParcelWriter's layout, picking the type by tag. read walks
 * an object's fields by their size prefixes and puts each id's value into a slot array through
 * readField. It then passes the slots to the tag's constructor, and newArray makes typed arrays
 * the same way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Reads back the parcelables that ParcelWriter's layout wrote; the tag names the type: 9
 * LabeledStringParcelable, 26 BarcodeParcelable, 27 PersonName, 28 PhoneEntry, 29 EmailEntry,
 * 30 AddressEntry.
 */
@SuppressWarnings("unchecked")
public final class ParcelCreator<T> implements Parcelable.Creator<T> {
  public final byte tag;

  public ParcelCreator(byte tag) {
    this.tag = tag;
  }

  @Override
  public T createFromParcel(Parcel parcel) {
    return (T) read(parcel);
  }

  /**
   * Fields that are not present stay null in their slot, and ids of 8 and above are stepped over
   * without being kept.
   */
  private Object read(Parcel parcel) {
    Object[] fields = new Object[8];
    // Skips the object header int that beginHeader wrote; the next int is the size finishHeader
    // filled in, so end is where the object's data stops.
    parcel.readInt();
    int end = parcel.readInt() + parcel.dataPosition();
    while (parcel.dataPosition() < end) {
      // The header is 0xFFFF0000 | id, so masking gives the id: 0xFFFF0001 yields 1.
      int id = parcel.readInt() & 0xFFFF;
      int fieldEnd = parcel.readInt() + parcel.dataPosition();
      if (id < fields.length) {
        fields[id] = readField(parcel, id);
      }
      // Jumping to the recorded end keeps the walk aligned even when readField reads less than the
      // field holds.
      parcel.setDataPosition(fieldEnd);
    }
    parcel.setDataPosition(end);
    switch (tag) {
      case 9:
        return new LabeledStringParcelable((ArrayList<String>) fields[1], (String) fields[2]);
      case 26:
        return new BarcodeParcelable((PersonName) fields[1], (String) fields[2], (String) fields[3],
            (PhoneEntry[]) fields[4], (EmailEntry[]) fields[5], (String[]) fields[6],
            (AddressEntry[]) fields[7]);
      case 27:
        return new PersonName((String) fields[1]);
      case 28:
        return new PhoneEntry((String) fields[1]);
      case 29:
        return new EmailEntry((String) fields[1]);
      // Any tag other than the five above, 30 among them, builds an AddressEntry.
      default:
        return new AddressEntry((String[]) fields[1]);
    }
  }

  private Object readField(Parcel parcel, int id) {
    if (tag == 9) {
      return id == 1 ? parcel.createStringArrayList() : parcel.readString();
    }
    if (tag == 30) {
      return parcel.createStringArray();
    }
    if (tag != 26) {
      return parcel.readString();
    }
    switch (id) {
      case 1:
        return PersonName.CREATOR.createFromParcel(parcel);
      case 4:
        return parcel.createTypedArray(PhoneEntry.CREATOR);
      case 5:
        return parcel.createTypedArray(EmailEntry.CREATOR);
      case 6:
        return parcel.createStringArray();
      case 7:
        return parcel.createTypedArray(AddressEntry.CREATOR);
      default:
        return parcel.readString();
    }
  }

  @Override
  public T[] newArray(int size) {
    return (T[]) array(size);
  }

  private Object[] array(int size) {
    switch (tag) {
      case 9:
        return new LabeledStringParcelable[size];
      case 26:
        return new BarcodeParcelable[size];
      case 27:
        return new PersonName[size];
      case 28:
        return new PhoneEntry[size];
      case 29:
        return new EmailEntry[size];
      default:
        return new AddressEntry[size];
    }
  }
}
