/*
 * A Parcelable that writes its string array as field 1 inside a header frame.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddressEntry extends ParcelableBase {
  public static final Parcelable.Creator<AddressEntry> CREATOR = new ParcelCreator((byte) 30);
  public final String[] lines;

  public AddressEntry(String[] lines) {
    this.lines = lines;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The start position is kept so finishHeader can close the frame once the field has been
    // written.
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.putStringArray(parcel, 1, this.lines);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
