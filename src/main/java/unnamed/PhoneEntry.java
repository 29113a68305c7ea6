/*
 * Holds a phone number, written as an object header wrapping string field 1; CREATOR, a
 * ParcelCreator with tag 28, rebuilds it from that field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneEntry extends ParcelableBase {
  public static final Parcelable.Creator<PhoneEntry> CREATOR = new ParcelCreator((byte) 28);
  public final String number;

  public PhoneEntry(String number) {
    this.number = number;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.putString(parcel, 1, this.number);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
