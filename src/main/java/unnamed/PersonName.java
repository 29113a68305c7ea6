/*
 * Holds a formatted name and writes it as an object header (20293) wrapping one string field with
 * id 1, which ParcelCreator with tag 27 reads back from slot 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PersonName extends ParcelableBase {
  public static final Parcelable.Creator<PersonName> CREATOR = new ParcelCreator((byte) 27);
  public final String formattedName;

  public PersonName(String formattedName) {
    this.formattedName = formattedName;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.putString(parcel, 1, this.formattedName);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
