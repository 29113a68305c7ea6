package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes numbered fields: each field is an int header (0xFFFF0000 | field id), an int size, then
 * the field's data. A null string is written as Parcel writes it; other null values leave their
 * field out.
 */
public final class ParcelWriter {
  private ParcelWriter() {}

  /** Writes the header of a field and a size to fill in later; returns where the data starts. */
  public static int beginHeader(int id, Parcel parcel) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Fills in the size of the field whose data started at start. */
  public static void finishHeader(int start, Parcel parcel) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void putString(Parcel parcel, int id, String value) {
    int start = beginHeader(id, parcel);
    parcel.writeString(value);
    finishHeader(start, parcel);
  }

  public static void putStringArray(Parcel parcel, int id, String[] value) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeStringArray(value);
      finishHeader(start, parcel);
    }
  }

  public static void putParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      value.writeToParcel(parcel, flags);
      finishHeader(start, parcel);
    }
  }

  public static void putTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeTypedArray(value, flags);
      finishHeader(start, parcel);
    }
  }
}
