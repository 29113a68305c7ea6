/*
 * Parcels one email string, written as field 1 between beginHeader and finishHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmailEntry extends ParcelableBase {
  public static final Parcelable.Creator<EmailEntry> CREATOR = new ParcelCreator((byte) 29);
  public final String address;

  public EmailEntry(String address) {
    this.address = address;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // finishHeader takes the position beginHeader returned, so every field write must come between
    // the two calls.
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.putString(parcel, 1, this.address);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
