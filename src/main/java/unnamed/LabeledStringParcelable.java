/*
 * Parcelable that pairs a list of strings with a label and writes both into a Parcel as numbered
 * fields inside one header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LabeledStringParcelable extends ParcelableBase {
  public static final Parcelable.Creator<LabeledStringParcelable> CREATOR = new ParcelCreator((byte) 9);
  public final List<String> items;
  public final String label;

  public LabeledStringParcelable(ArrayList<String> items, String label) {
    this.items = items;
    this.label = label;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    List<String> itemsList = this.items;
    // A null list writes nothing for field 1. Otherwise the list goes inside its own nested header
    // around writeStringList.
    if (itemsList != null) {
      int listStartPos = ParcelWriter.beginHeader(1, parcel);
      parcel.writeStringList(itemsList);
      ParcelWriter.finishHeader(listStartPos, parcel);
    }

    ParcelWriter.putString(parcel, 2, this.label);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
